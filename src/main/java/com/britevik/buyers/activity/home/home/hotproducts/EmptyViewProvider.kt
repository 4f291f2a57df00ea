/*
 * A function object that looks up the page's empty-state view in the activity each time it is
 * invoked.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyViewProvider(private val activity: HotProductsByCategoriesActivity)
  : () -> BuyerPageEmptyView {
  override fun invoke(): BuyerPageEmptyView = activity.findViewById(R.id.broadcast_page_status)
}
