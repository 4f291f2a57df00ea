/*
 * Reacts to a banner page tap by reporting it to SensorsTracker and AnalyticsTracker. It then
 * opens the tapped SpecialContent through ActionLauncher with the wrapper's context.
 */
package com.britevik.buyers.home.main.content.banner

import com.prirator.widget.banner.listener.OnBannerListener
import com.britevik.components.action.ActionLauncher
import com.britevik.components.action.SensorsTracker
import com.britevik.components.module.specail.SpecialContent
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class BannerItemClickListener(images: List<*>, wrapper: BannerWrapper) : OnBannerListener {
    private val images: List<*> = images
    private val wrapper: BannerWrapper = wrapper

    @Override
    override fun onBannerClick(position: Int) {
        // position indexes the same images list the banner was built from, and is also passed on
        // as the event's position.
        SensorsTracker.trackContentClick("banner", "\u9996\u9875", "", "", (images[position] as SpecialContent).adsType, (images[position] as SpecialContent).targetType, "", "", "", position)

        // After the event id, arguments alternate key and value: T0037 with adsType, T0034 with
        // targetType, T0007 with target.
        AnalyticsTracker.buildRequestFromPairs("20001", "T0037",
                (images[position] as SpecialContent).adsType, "T0034", (images[position] as SpecialContent).targetType,
                "T0007", (images[position] as SpecialContent).target)
        ActionLauncher.openSpecialWithAnalysis(wrapper.context, images[position] as SpecialContent, true)
    }
}
