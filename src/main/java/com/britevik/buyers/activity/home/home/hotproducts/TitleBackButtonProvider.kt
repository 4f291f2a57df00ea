/*
 * A function object that looks up the title bar's back button in the activity on each call.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class TitleBackButtonProvider(private val activity: HotProductsByCategoriesActivity)
  : () -> ImageView {
  override fun invoke(): ImageView = activity.findViewById(R.id.common_title_back_button)
}
