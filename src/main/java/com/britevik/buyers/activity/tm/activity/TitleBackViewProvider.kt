/*
 * Finds the title bar back ImageView, whose id the click listener maps to onBackPressed.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class TitleBackViewProvider(private val activity: ContactInfoActivity) : () -> ImageView {
    override fun invoke() = activity.findViewById<ImageView>(R.id.common_title_back)
}
