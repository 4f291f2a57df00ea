/*
 * A function object that finds the activity's progress bar again on every call instead of caching
 * it.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerProgressBar

internal class ProgressBarProvider(private val activity: HotProductsByCategoriesActivity)
  : () -> BuyerProgressBar {
  override fun invoke(): BuyerProgressBar = activity.findViewById(R.id.progressbar_layout)
}
