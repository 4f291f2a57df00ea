/*
 * Looks up the title bar's back button in the activity's current layout, repeating the lookup on
 * every call.
 */
package com.britevik.buyers.activity.subscription.detail

import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class BackButtonProvider(private val activity: SubscriptionDetailActivity) : () -> ImageView {

    override fun invoke(): ImageView = activity.findViewById<ImageView>(R.id.common_title_back_button)
}
