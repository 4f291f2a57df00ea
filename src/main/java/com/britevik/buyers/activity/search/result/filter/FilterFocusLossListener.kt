package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class FilterFocusLossListener(private val filterLayout: FilterLayout) : View.OnFocusChangeListener {
    @Instrumented
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        VdsAgent.onFocusChange(this, v, hasFocus)
        // Only losing focus matters; gaining focus is reported to analytics but otherwise ignored.
        if (!hasFocus) {
            filterLayout.onFocusLost()
        }
    }
}
