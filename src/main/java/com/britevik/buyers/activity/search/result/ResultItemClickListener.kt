/*
 * Reports a click through the adapter's onItemClickListener, when set, with the product at the
 * holder's current adapter position and that same position.
 */
package com.britevik.buyers.activity.search.result

import android.view.View

/**
 * 结果页 item 点击监听
 */
internal class ResultItemClickListener(
        private val adapter: ProductResultBaseAdapter,
        private val holder: ProductResultBaseAdapter.AdViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClickListener?.invoke(adapter.getProduct(holder.adapterPosition), holder.adapterPosition)
    }
}
