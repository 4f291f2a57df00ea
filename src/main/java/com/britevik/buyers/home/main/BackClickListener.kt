/*
 * Handles a click on the back control of the main fragment by asking the registered HomeNavigator
 * to hide that fragment. The GrowingIO and Sensors Data click reports surround the navigation.
 */
package com.britevik.buyers.home.main

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BackClickListener(private val fragment: MainFragment) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // The navigator is looked up in the registry on every click rather than kept in a field,
        // so whichever HomeNavigator is registered at that moment receives the fragment.
        ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java).hideFragment(
                fragment)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
