/*
 * Adapts a plain Kotlin function to BaseQuickAdapter's item click listener, passing the adapter,
 * the clicked view and the position through unchanged.
 */
package com.britevik.buyers.activity.subscription

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

internal class ItemClickAdapterListener(
    private val handler: (BaseQuickAdapter<*, *>, View, Int) -> Unit
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        handler(adapter, view, position)
    }
}
