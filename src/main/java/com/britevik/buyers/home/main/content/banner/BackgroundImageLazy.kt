/*
 * Function0 that finds the banner background ImageView in BannerWrapper by id, repeating the
 * lookup on every invoke.
 */
package com.britevik.buyers.home.main.content.banner

import android.widget.ImageView
import com.britevik.buyers.home.R

internal class BackgroundImageLazy(wrapper: BannerWrapper) : Function0<ImageView> {
    private val wrapper: BannerWrapper = wrapper

    @Override
    override fun invoke(): ImageView {
        return wrapper.findViewById(R.id.main_iv_banner_background) as ImageView
    }
}
