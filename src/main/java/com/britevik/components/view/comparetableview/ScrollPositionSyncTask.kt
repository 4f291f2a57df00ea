package com.britevik.components.view.comparetableview

// Aligns the header with the first row that has already been scrolled horizontally.
internal class ScrollPositionSyncTask(private val adapter: ScrollTableAdapter, private val headerView: ScrollTableHorizontalScrollView) : Runnable {
    /**
     * All rows share one offset, so the first one not at 0 gives it. If none has scrolled, the
     * header returns to 0, and its vertical position is kept.
     */
    override fun run() {
        headerView.scrollTo(
                (adapter.allScroller.firstOrNull { it.scrollX != 0 }?.scrollX) ?: 0,
                headerView.scrollY)
    }
}
