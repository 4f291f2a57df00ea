/*
 * Defines the contract between the videos screen and its presenter: the view exposes its pager,
 * tab strip, context and dialog controls, and the presenter loads or reloads categories and videos
 * and reacts to login changes.
 */
package com.britevik.buyers.activity.home.videos

import android.content.Context
import android.support.v4.view.ViewPager
import com.britevik.buyers.activity.module.home.SimpleCategory
import com.britevik.widget.PagerSlidingTabStrip

interface VideosContract {

    interface View {
        fun showChooseCategoriesDialog(list: List<SimpleCategory>)
        fun showFollowingFragment()
        fun showDiscoverFragment()
        fun hideDialog()
        fun getTheContext(): Context?
        val theFragment: VideosFragment
        val pagerTab: PagerSlidingTabStrip
        val pager: ViewPager
    }

    interface Presenter {
        fun loadCategories()
        fun loadVideos()
        fun reloadVideos()
        fun onLoginChanged()
        fun onLoginUnchanged()
    }

}
