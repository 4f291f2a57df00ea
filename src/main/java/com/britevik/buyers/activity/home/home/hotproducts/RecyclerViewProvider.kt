/*
 * A function object that fetches the activity's product RecyclerView by id on each invocation.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

internal class RecyclerViewProvider(private val activity: HotProductsByCategoriesActivity)
  : () -> RecyclerView {
  override fun invoke(): RecyclerView = activity.findViewById(R.id.rv_hot_products_by_categories)
}
