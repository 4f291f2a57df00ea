/*
 * Function0 that finds the BannerLayout in BannerWrapper by its id on every invoke.
 */
package com.britevik.buyers.home.main.content.banner

import com.prirator.widget.banner.BannerLayout
import com.britevik.buyers.home.R

internal class BannerLayoutLazy(wrapper: BannerWrapper) : Function0<BannerLayout> {
    private val wrapper: BannerWrapper = wrapper

    @Override
    override fun invoke(): BannerLayout {
        return wrapper.findViewById(R.id.main_clb_banner) as BannerLayout
    }
}
