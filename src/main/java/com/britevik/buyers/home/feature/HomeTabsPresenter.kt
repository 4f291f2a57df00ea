/*
 * Sets up the home screen's two tabs and handles login and logout for them. initData must run
 * first, because the login and logout handlers cast the pager's adapter to
 * CommonFragmentPagerAdapter. A new videos fragment and a new discover fragment are put in the
 * pager, and the tab strip is linked to it. On login, only the video list is refreshed, and on
 * logout only the discover list is reset. In each case the fragment is skipped unless it is in the
 * adapter and its view has been created.
 */
package com.britevik.buyers.home.feature

import android.support.v4.app.Fragment
import com.britevik.buyers.home.R
import com.britevik.buyers.home.click.DiscoverFragment
import com.britevik.buyers.home.feature.video.VideoListFragment
import com.britevik.widget.common.adapter.CommonFragmentPagerAdapter
import org.jetbrains.anko.support.v4.onPageChangeListener

class HomeTabsPresenter(var view: FeatureContract.View) : FeatureContract.Presenter {

    override fun initData() {
        val fragmentManager = view.theFragment.childFragmentManager
        val fragments = mutableListOf<Fragment>()
        val pageTitles = mutableListOf<String>()

        // Titles and fragments are added in the same order, so index 0 is videos and index 1 is
        // discover.
        view.theFragment.getString(R.string.widget_home_videos).apply {
            pageTitles.add(this)
        }

        view.theFragment.getString(R.string.widget_home_discover).apply {
            pageTitles.add(this)
        }

        fragments.add(VideoListFragment())
        fragments.add(DiscoverFragment())

        view.pager.adapter = CommonFragmentPagerAdapter(pageTitles, fragments, fragmentManager)
        view.pagerTab.setViewPager(view.pager)

        // The page-change callbacks come from the PageListenerSetup object.
        view.pager.onPageChangeListener(PageListenerSetup)
    }

    override fun onUserLogin() {
        // This cast throws if initData has not yet set the adapter.
        val adapter =
                view.pager.adapter as CommonFragmentPagerAdapter
        val videoListFragment =
                adapter.fragments.firstOrNull {
                    it is VideoListFragment
                } as? VideoListFragment

        // Without a view, the fragment has no list to refresh, so it is skipped.
        if (videoListFragment != null && videoListFragment.view != null) {
            videoListFragment.refreshVideos()
        }
    }

    override fun onUserLogout() {
        val adapter =
                view.pager.adapter as CommonFragmentPagerAdapter
        val discoverFragment =
                adapter.fragments.firstOrNull {
                    it is DiscoverFragment
                } as? DiscoverFragment

        // A discover fragment whose view has not been created yet is left alone.
        if (discoverFragment != null && discoverFragment.view != null) {
            discoverFragment.resetList()
        }
    }
}
