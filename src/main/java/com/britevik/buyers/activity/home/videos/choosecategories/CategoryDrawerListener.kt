/*
 * Reacts to the category drawer opening and closing. Closing clears the highlighted top category
 * and locks the drawer shut, opening unlocks it, and both events go to the Sensors Data tracker.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.support.v4.widget.DrawerLayout
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CategoryDrawerListener(private val owner: ChooseCategoriesPresenter) :
    DrawerLayout.SimpleDrawerListener() {

    @SensorsDataInstrumented
    override fun onDrawerClosed(drawerView: View) {
        // Only the first flagged top category is cleared, and the adapter is refreshed only when
        // one was flagged.
        owner.topCategories.firstOrNull { it.chooseFlag }?.let {
            it.chooseFlag = false
            owner.topCatAdapter.notifyDataSetChanged()
        }
        // While locked closed, a swipe cannot open the drawer, but an explicit openDrawer call
        // still can.
        owner.view.drawerLayout.run { setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED) }
        SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView)
    }

    @SensorsDataInstrumented
    override fun onDrawerOpened(drawerView: View) {
        owner.view.drawerLayout.run {
            setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
        SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView)
    }

}
