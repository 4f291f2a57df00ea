/*
 * Opens a product's detail screen when a row in the browsing-history list is tapped, first
 * tracking an analytics event with the row position and product id.
 */
package com.britevik.buyers.activity.history

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class ItemClickListener(private val activity: ProductHistoryActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
        // The cast assumes every item in the adapter is a ProductHistory, which holds for
        // ProductHistoryAdapter.
        val history = adapter.getItem(position) as ProductHistory
        AnalyticsTracker.trackEvent("160002", "T0022", position.toString(), "T0017", history.productId, "T0033",
                "Browsing History")
        activity.startActivity(Intent(activity.getActivityContext(), ProductDetailActivity::class.java).apply {
            // The detail screen receives only the product id, under the key "productId".
            putExtra("productId", history.productId)
        })
    }
}
