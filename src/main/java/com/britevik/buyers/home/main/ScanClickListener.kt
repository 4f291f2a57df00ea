/*
 * Handles a scan click from the search bar by recording a search bar click with first argument
 * "1". It then asks HomeNavigator to remove the main fragment. Unlike the camera and photo search
 * listeners, it checks no permission first.
 */
package com.britevik.buyers.home.main

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ScanClickListener(private val fragment: MainFragment) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        SensorsTracker.trackClickSearchBar(
                "1",
                "首页",
                "",
                false,
                false)
        // The navigator is fetched from the registry at click time.
        ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java).removeFragment(
                fragment)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
