/*
 * Looks up the back-button ImageView in the language activity's title bar on each call, so it
 * works only after layout inflation.
 */
package com.britevik.buyers.activity.account.setting.language

import android.widget.ImageView
import com.britevik.buyers.activity.R

/**
 * The provider for back button view.
 *
 */
internal class LanguageBackButtonProvider(private val activity: ChangeLanguageActivity) : Function0<ImageView> {

    override fun invoke(): ImageView {
        return activity.findViewById(R.id.common_title_back_button) as ImageView
    }
}
