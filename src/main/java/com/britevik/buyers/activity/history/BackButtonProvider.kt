/*
 * Returns the history screen's title-bar back button, looked up by id each time it is invoked.
 */
package com.britevik.buyers.activity.history

import android.widget.ImageView

import com.britevik.buyers.activity.R

internal class BackButtonProvider(private val activity: ProductHistoryActivity) : () -> ImageView {
    override fun invoke() = activity.findViewById<ImageView>(R.id.common_title_back_button)
}
