/*
 * Handles taps on a sub-category inside a hot products row. It reads the tapped child from the
 * child adapter by the holder's layout position, then opens the parent products at that index.
 * Analytics records the child's own code and name.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import com.britevik.buyers.home.main.content.hotproducts.HotProductsChildListAdapter
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.module.HotProducts
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry

internal class HotProductsSubCategoryClickListener(
  private val categoryAdapter: HotProductsByCategoriesListAdapter,
  private val productAdapter: HotProductsChildListAdapter,
  private val products: HotProducts)
  : View.OnClickListener {
  override fun onClick(v: View) {
    // The view's tag must hold its BaseViewHolder; any other tag makes this cast throw.
    val viewHolder = v.tag as BaseViewHolder
    val subProducts = productAdapter.getItem(viewHolder.layoutPosition)
    if (subProducts != null) {
      ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
        .openHotProduct(categoryAdapter.mContext, products, viewHolder.layoutPosition)
      AnalyticsTracker.instance.buildRequestFromPairs(
        "300001",
        "T0002", subProducts.cateCode.orEmpty(),
        "T0003", subProducts.cateName.orEmpty())
    }
  }
}
