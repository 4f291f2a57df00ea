/*
 * Copies one row's horizontal offset to all rows and records it in the adapter.
 */
package com.britevik.components.view.comparetableview

internal class ScrollSyncListener(private val adapter: ScrollTableAdapter) : Function4<Int, Int, Int, Int, Unit> {
  override fun invoke(x: Int, y: Int, oldX: Int, oldY: Int) {
    syncScroll(x, y, oldX, oldY)
  }

  private fun syncScroll(x: Int, y: Int, oldX: Int, oldY: Int) {
    for (scroller in adapter.allScroller) {
      // Each row keeps its own vertical offset; an x of 120 moves every row to 120.
      scroller.scrollTo(x, scroller.scrollY)
    }
    adapter.scrollOnX = x
  }
}
