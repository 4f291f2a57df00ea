/*
 * Finds the common_title_back_button image in the NotifyMessageActivity's layout on every invoke,
 * without caching.
 */
package com.britevik.buyers.activity.account.setting

import android.widget.ImageView
import com.britevik.buyers.activity.R

class TitleBackButtonLazy(private val activity: NotifyMessageActivity) : Function0<ImageView> {
    override fun invoke(): ImageView {
        return activity.findViewById(R.id.common_title_back_button)
    }
}
