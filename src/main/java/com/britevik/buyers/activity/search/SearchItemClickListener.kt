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
        // The item is looked up by the holder's current adapter position, but the second argument
        // is the position captured when the listener was built, so the two can disagree after the
        // list shifts.
        adapter.onItemClickListener?.invoke(adapter.list[holder.adapterPosition], position)
    }
}
