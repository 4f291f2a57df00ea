package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.customerservice.InputUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class FilterToggleVisibilityListener(private val filterLayout: FilterLayout) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Show more / show less: the flag is flipped before the rows are rebuilt from it; the
        // keyboard is then hidden from the whole layout.
        filterLayout.isShowAllList = !filterLayout.isShowAllList
        filterLayout.updateProperty()
        // 隐藏键盘
        InputUtils.hideKeyboard(filterLayout.context, filterLayout)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
