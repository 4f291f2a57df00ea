package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class FilterFocusChangeListener(private val filterLayout: FilterLayout) : View.OnFocusChangeListener {
    @Instrumented
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        VdsAgent.onFocusChange(this, v, hasFocus)
        if (!hasFocus) {
            // Both bounds are committed first, as in the commit listener, so onFocusCommit reads
            // the new values.
            filterLayout.committedMin = filterLayout.inputMin
            filterLayout.committedMax = filterLayout.inputMax

            filterLayout.onFocusCommit()
        }
    }
}
