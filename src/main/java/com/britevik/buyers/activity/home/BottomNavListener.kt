/*
 * Handles bottom navigation taps for HomeActivity. Each tap first resets all four tab icons and
 * the navigation view params. The chosen tab then gets its selected icon, an analytics event, its
 * fragment shown through the activity's fragmentUtils, and a status bar colour. Fragments for the
 * video, quotation and account tabs are created on their first selection and kept on the activity,
 * so later taps reuse them. Returning true marks the item selected, while ids outside the four
 * tabs are still tracked and then return false.
 */
package com.britevik.buyers.activity.home

import android.support.design.widget.BottomNavigationView
import android.view.MenuItem
import com.britevik.buyers.activity.R
import com.britevik.buyers.home.picsearch.PicSearchCache
import com.britevik.buyers.home.feature.FeatureFragment
import com.britevik.buyers.widget.rfq.leaflets.LeafletsFragment
import com.britevik.components.launcher.StatusBarUtils
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BottomNavListener(private val activity: HomeActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    @SensorsDataInstrumented
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every icon goes back to its unselected drawable so that only the tab chosen below ends
        // up highlighted. Without this, the previously chosen tab would keep its selected icon.
        activity.navView.menu.findItem(R.id.nav_home).setIcon(R.drawable.ic_bottom_bar_home)
        activity.navView.menu.findItem(R.id.nav_video).setIcon(R.drawable.ic_bottom_bar_discover)
        activity.navView.menu.findItem(R.id.nav_quotation).setIcon(R.drawable.ic_bottom_bar_easy_sourcing)
        activity.navView.menu.findItem(R.id.nav_account).setIcon(R.drawable.ic_bottom_bar_my_account)
        activity.resetNavigationViewParams()
        when (item.itemId) {
            R.id.nav_home -> {
                AnalyticsTracker.instance.buildRequestFromPairs("280000")
                // Playback is released when switching to home, quotation or account, but the video
                // tab branch does not make this call.
                JZVideoPlayer.releaseAllVideos()
                item.setIcon(R.drawable.ic_bottom_bar_home_selected)
                activity.fragmentUtils.switchFragment(activity.homeFragment)
                // homeFragment is not created here, and the ?. call skips registerPresenter when
                // it is null.
                activity.homeFragment?.registerPresenter()
                val host = activity
                if (host != null) {
                    // The home tab tints the status bar red with an alpha taken from
                    // PicSearchCache.scale, so the tint follows whatever scale that cache holds at
                    // the time of the tap.
                    val scale = PicSearchCache.scale
                    StatusBarUtils.setColorWithAlpha(host, activity.resources.getColor(R.color.color_e62e2e), scale)
                }
                // Each branch tracks the menu click itself before returning, because the early
                // return skips the tracking call at the end.
                SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                return true
            }

            R.id.nav_video -> {
                // The fragment is created on first selection and stored on the activity, so later
                // taps switch back to the same instance.
                if (activity.videosFragment == null) {
                    activity.videosFragment = FeatureFragment()
                }
                AnalyticsTracker.instance.buildRequestFromPairs("280001")
                item.setIcon(R.drawable.ic_bottom_bar_discover_selected)
                activity.fragmentUtils.switchFragment(activity.videosFragment)
                val host = activity
                if (host != null) {
                    StatusBarUtils.setColor(host, host.resources.getColor(R.color.black))
                }
                SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                return true
            }

            R.id.nav_quotation -> {
                if (activity.eSourcingFragment == null) {
                    activity.eSourcingFragment = LeafletsFragment()
                }
                AnalyticsTracker.instance.buildRequestFromPairs("280002")
                JZVideoPlayer.releaseAllVideos()
                item.setIcon(R.drawable.ic_bottom_bar_easy_sourcing_selected)
                activity.fragmentUtils.switchFragment(activity.eSourcingFragment)
                val host = activity
                if (host != null) {
                    StatusBarUtils.setColor(host, host.resources.getColor(R.color.black))
                }
                SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                return true
            }

            R.id.nav_account -> {
                if (activity.myAccountFragment == null) {
                    activity.myAccountFragment = MyAccountFragment()
                }
                AnalyticsTracker.instance.buildRequestFromPairs("280003")
                JZVideoPlayer.releaseAllVideos()
                item.setIcon(R.drawable.ic_bottom_bar_my_account_selected)
                activity.fragmentUtils.switchFragment(activity.myAccountFragment)
                // User data is reloaded on every selection of the account tab, not only when the
                // fragment is first created.
                activity.myAccountFragment?.loadUserData()
                val host = activity
                if (host != null) {
                    // The account tab passes alpha 0, unlike the solid black that the video and
                    // quotation tabs set.
                    StatusBarUtils.setColorWithAlpha(host, host.resources.getColor(R.color.black), 0f)
                }
                SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                return true
            }
        }
        // This is reached only for ids outside the four tabs, and returning false leaves the item
        // unselected.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return false
    }
}
