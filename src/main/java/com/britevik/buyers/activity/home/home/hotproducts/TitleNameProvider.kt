/*
 * A function object that finds the title bar's name text view in the activity on each call.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class TitleNameProvider(private val activity: HotProductsByCategoriesActivity)
  : () -> TextView {
  override fun invoke(): TextView = activity.findViewById(R.id.common_title_name)
}
