package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class FilterFocusLossListener(private val filterLayout: FilterLayout) : View.OnFocusChangeListener {
    @Instrumented
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        VdsAgent.onFocusChange(this, v, hasFocus)
        // The min-order field that loses focus is normalized; gaining focus is ignored.
        if (!hasFocus) {
            filterLayout.processMinOrder()
        }
    }
}
