package com.britevik.buyers.activity.favorite

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ToggleEditClickListener(private val activity: MyFavoriteActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Flips edit mode on the current page's fragment. The cast throws if that fragment is not
        // a BaseFavoriteFragment.
        val fragment = activity.fragments[activity.pager.currentItem] as BaseFavoriteFragment<*, *>
        fragment.setEditMode(!fragment.isEditMode())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
