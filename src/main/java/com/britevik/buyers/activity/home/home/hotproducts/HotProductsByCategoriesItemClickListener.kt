/*
 * Handles taps on top-level hot product rows. It opens the tapped product through the
 * HomeNavigator found in ExpandListenerRegistry, then records analytics event "300001" with that
 * product's category code and name.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.module.HotProducts
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry

internal class HotProductsByCategoriesItemClickListener(private val activity: HotProductsByCategoriesActivity)
  : BaseQuickAdapter.OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
    val hotProducts = adapter.getItem(position)
    // A null item or an item of any other type fails this check, so the tap is ignored.
    if (hotProducts is HotProducts) {
      ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
        .openHotProduct(activity, hotProducts, 0)
      AnalyticsTracker.instance.buildRequestFromPairs(
        "300001",
        "T0002", hotProducts.cateCode.orEmpty(),
        "T0003", hotProducts.cateName.orEmpty())
    }
  }
}
