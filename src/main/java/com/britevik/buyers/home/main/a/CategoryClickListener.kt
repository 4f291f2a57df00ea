/*
 * Handles a tap on the category entry by reporting it to the analytics SDKs and SensorsTracker. It
 * then looks up the registered HomeNavigator and calls closeHome with the context held by the
 * EntryViewHolder that created it.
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

internal class CategoryClickListener(entry: EntryViewHolder) : View.OnClickListener {
    private val entry: EntryViewHolder = entry

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        SensorsTracker.trackKeyClick("All Categories", "\u9996\u9875")
        // Unlike the guide and quotation listeners, this one also records a search-bar click
        // alongside the key click.
        SensorsTracker.trackClickSearchBar("3", "\u9996\u9875", "", false, false)

        // The navigator is looked up in ExpandListenerRegistry on every click, not stored in a
        // field.
        var homeNavigator = ExpandListenerRegistry.findListener(HomeNavigator::class.java)
        homeNavigator.closeHome(EntryViewHolder.getContext(entry))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
