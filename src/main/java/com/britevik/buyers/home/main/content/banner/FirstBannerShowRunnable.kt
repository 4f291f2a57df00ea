/*
 * Delayed task from BannerDrawableListener that shows the first item's content via showContent,
 * after checking again that the shared images list is non-empty.
 */
package com.britevik.buyers.home.main.content.banner

import com.britevik.components.module.specail.SpecialContent

internal class FirstBannerShowRunnable(holder: BannerDrawableListener) : Runnable {
    private val holder: BannerDrawableListener = holder

    @Override
    override fun run() {
        if (holder.images.size > 0)
            BannerWrapper.showContent(holder.wrapper, holder.images[0] as SpecialContent)
    }

}
