package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class FilterFocusCommitListener(private val filterLayout: FilterLayout) : View.OnFocusChangeListener {
    @Instrumented
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        VdsAgent.onFocusChange(this, v, hasFocus)
        if (!hasFocus) {
            // Both typed bounds are copied before notifying, so onFocusCommit sees the new values
            // rather than the previous ones.
            filterLayout.committedMin = filterLayout.inputMin
            filterLayout.committedMax = filterLayout.inputMax

            filterLayout.onFocusCommit()
        }
    }
}
