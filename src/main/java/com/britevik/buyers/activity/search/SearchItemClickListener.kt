package com.britevik.buyers.activity.search

import android.view.View

/**
 * 搜索列表 item 的点击监听
 */
internal class SearchItemClickListener(
        private val adapter: SearchResultAdapter,
        private val holder: SearchResultAdapter.SearchResultViewHolder,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The item and the index both come from the holder's current adapter position, so they
        // stay in step after the list shifts.
        val current = holder.adapterPosition
        if (current < 0) return
        adapter.onItemClickListener?.invoke(adapter.list[current], current)
    }
}
