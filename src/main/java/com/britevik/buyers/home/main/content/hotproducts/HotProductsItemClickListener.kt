/*
 * Handles a tap on a whole hot-products row. It ignores items that are not HotProducts. It reports
 * the row's position and cateCode to SensorsTracker and sends the first sub-category's code and
 * name to the analytics tracker. Then it has HomeNavigator open that product group.
 */
package com.britevik.buyers.home.main.content.hotproducts

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.module.HotProducts
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry

class HotProductsItemClickListener(private val section: HotProductsSection) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
        val item = adapter!!.getItem(position)
        // A null item or an item of another type stops here, before any tracking or navigation.
        if (item == null || item !is HotProducts) {
            return
        }

        // The row position is passed as the index and the row's own cateCode as the content code.
        // Missing sub-categories send empty strings in the request that follows, rather than
        // skipping it.
        SensorsTracker.trackContentClick("\u4ea7\u54c1\u96c6\u5408", "\u9996\u9875", "", "","","","","","Hot Products by Categories",position,item.cateCode)

        //埋点
        AnalyticsTracker.instance.buildRequestFromPairs(
                "300001",
                "T0002", item.subCates?.firstOrNull()?.cateCode ?: "",
                "T0003", item.subCates?.firstOrNull()?.cateName ?: ""
        )

        // The product is fetched from the section's data rather than from item. The list adapter
        // holds a copy of that same list, so the positions line up while the data stays unchanged
        // after bind. Index 0 opens the group at its first entry.
        ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
                .openHotProduct(section.context, section.data.hotProducts?.get(position), 0)
    }
}
