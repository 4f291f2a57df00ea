/*
 * Handles a tap on the guide entry by reporting a key click. It then calls openHome on the
 * HomeNavigator found in ExpandListenerRegistry, passing the context of its EntryViewHolder.
 */
package com.britevik.buyers.home.main.a

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class GuideClickListener(entry: EntryViewHolder) : View.OnClickListener {
    private val entry: EntryViewHolder = entry

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // VdsAgent.onClick runs first, so this click is already recorded if the lookup or
        // navigation below throws.
        VdsAgent.onClick(this, view)
        SensorsTracker.trackKeyClick("New User Guide", "\u9996\u9875")

        var homeNavigator = ExpandListenerRegistry.findListener(HomeNavigator::class.java)
        homeNavigator.openHome(EntryViewHolder.getContext(entry))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
