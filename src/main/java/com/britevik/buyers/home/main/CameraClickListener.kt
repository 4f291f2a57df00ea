/*
 * Handles a scan click. It records the click with Sensors Data and the analytics request builder.
 * It then calls HomeNavigator.showFragmentAt if the camera permission is already held, or requests
 * that permission otherwise. GrowingIO and Sensors Data click reports surround the work.
 */
package com.britevik.buyers.home.main

import android.Manifest
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.common.permisson.easypermissions.EasyPermissions
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CameraClickListener(private val fragment: MainFragment) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        SensorsTracker.trackClickScan()
        AnalyticsTracker.instance.buildRequestFromPairs("290000")
        // The permission is checked against the host activity. The navigator is reached only when
        // the permission is already granted, so a first click without it opens nothing.
        if (EasyPermissions.hasPermissions(fragment.activity, Manifest.permission.CAMERA)) {
            ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java).showFragmentAt(
                    fragment,
                    100)
        } else {
            // Request code 108 travels with the request so the result delivered to the fragment
            // can be matched to this click. No navigation happens on this branch.
            EasyPermissions.requestPermissions(fragment, 108, Manifest.permission.CAMERA)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
