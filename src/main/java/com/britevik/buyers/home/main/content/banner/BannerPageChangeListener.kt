/*
 * Keeps the shown banner content in step with the ViewPager. On each page selection it passes that
 * page's SpecialContent to BannerWrapper.showContent and may report an exposure event. Scroll
 * callbacks do nothing.
 */
package com.britevik.buyers.home.main.content.banner

import android.support.v4.view.ViewPager
import com.britevik.buyers.home.main.MainFragment
import com.britevik.components.action.SensorsTracker
import com.britevik.components.module.specail.SpecialContent
import com.britevik.widget.common.util.CommonUtils

class BannerPageChangeListener(images: List<*>, wrapper: BannerWrapper) : ViewPager.OnPageChangeListener {
    private val images: List<*> = images
    private val wrapper: BannerWrapper = wrapper

    @Override
    override fun onPageScrollStateChanged(i: Int) {
    }

    @Override
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
    }

    @Override
    override fun onPageSelected(position: Int) {
        // Positions outside the images list are skipped; with three items, position 3 does
        // nothing.
        if (position >= 0 && position < images.size) {
            BannerWrapper.showContent(wrapper, images[position] as SpecialContent)
            // An exception from the activity lookup or the tracking call is printed and swallowed.
            // showContent has already run by then, so paging is unaffected.
            try {
                // Exposure is only reported while the home page is on top and visible
                if (CommonUtils.getActivity(wrapper.context).componentName.className == CommonUtils.getTopActivityName(wrapper.context) && MainFragment.isVisibleFlag())
                    SensorsTracker.trackContentExpose("banner", "\u9996\u9875", "", "", (images[position] as SpecialContent).adsType, (images[position] as SpecialContent).targetType, "", "", "", position)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
