package com.britevik.buyers.activity.search

import android.view.View

/**
 * 搜索列表 item 的另一个点击监听
 */
internal class SearchAltItemClickListener(
        private val adapter: SearchResultAdapter,
        private val holder: SearchResultAdapter.SearchResultViewHolder,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The item is looked up by the holder's current adapter position, while the reported
        // position was fixed when the listener was created; nothing happens if
        // altItemClickListener is unset or the holder currently has no adapter position.
        val adapterPosition = holder.adapterPosition
        if (adapterPosition == -1) return
        adapter.altItemClickListener?.invoke(adapter.list[adapterPosition], position)
    }
}
