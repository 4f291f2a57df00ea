/*
 * Handles a photo search click. It records a search bar click. It then shows a fragment through
 * HomeNavigator if both the camera and external storage write permissions are held, or requests
 * both otherwise.
 */
package com.britevik.buyers.home.main

import android.Manifest
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.common.permisson.easypermissions.EasyPermissions
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class PhotoSearchClickListener(private val fragment: MainFragment) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // This is the same tracking call as in ScanClickListener except for the first argument,
        // which is "2" here and "1" there.
        SensorsTracker.trackClickSearchBar(
                "2",
                "首页",
                "",
                false,
                false)
        // Both permissions are checked together. Holding only the camera permission still leads to
        // the request branch.
        if (EasyPermissions.hasPermissions(fragment.activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java).showFragment(fragment)
        } else {
            // Request code 102 differs from the camera click's 108, so the results of the two
            // permission flows can be told apart.
            EasyPermissions.requestPermissions(fragment, 102, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
