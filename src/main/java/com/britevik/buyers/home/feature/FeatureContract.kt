/*
 * Pairs the feature screen's presenter, which is told to load data and is told of login and
 * logout, with a view exposing its tab strip, pager and fragment.
 */
package com.britevik.buyers.home.feature

import android.support.v4.view.ViewPager
import com.britevik.common.context.ContextSource
import com.britevik.widget.PagerSlidingTabStrip

interface FeatureContract {

    interface Presenter {
        fun initData()
        fun onUserLogout()
        fun onUserLogin()
    }

    interface View : ContextSource {
        val pagerTab: PagerSlidingTabStrip
        val pager: ViewPager
        val theFragment: FeatureFragment
    }

}
