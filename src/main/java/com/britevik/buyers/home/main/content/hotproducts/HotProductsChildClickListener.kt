/*
 * Handles a tap on one sub-category inside a hot-products row. It reads the tapped view's tag as
 * its view holder and looks up the sub-category at that holder's layout position in the child
 * adapter. It then sends an analytics request with the sub-category's code and name, and asks the
 * registered HomeNavigator to open the product group at that same position.
 */
package com.britevik.buyers.home.main.content.hotproducts

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.module.HotProducts
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry

class HotProductsChildClickListener(
            private val childAdapter: HotProductsChildListAdapter,
            private val listAdapter: HotProductsListAdapter,
            private val holder: BaseViewHolder,
            private val products: HotProducts) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The tag must hold the holder that was set on the view. Its layoutPosition is the index
        // into both the child adapter and the group opened below.
        val parentHolder = v?.tag as BaseViewHolder
        val category = childAdapter.getItem(parentHolder.layoutPosition)
        if (category != null) {

            //埋点
            AnalyticsTracker.instance.buildRequestFromPairs(
                    "300001",
                    "T0002", category.cateCode ?: "",
                    "T0003", category.cateName ?: ""
            )

            // Runs only when the child adapter has an item at that position, so a stale position
            // opens nothing.
            ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
                    .openHotProduct(parentHolder.itemView.context, products, parentHolder.layoutPosition)
        }
    }
}
