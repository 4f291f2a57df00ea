/*
 * Hands a price field's text to the FilterLayout for normalization when that field loses focus; a
 * focus gain only reaches the analytics hook.
 */
package com.britevik.buyers.activity.search.result.filter

import android.view.View
import android.widget.EditText
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class FilterFocusCommitListener(private val filterLayout: FilterLayout) : View.OnFocusChangeListener {
    @Instrumented
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        VdsAgent.onFocusChange(this, v, hasFocus)
        // A price field that loses focus is normalized ("0050" becomes "50").
        if (!hasFocus) {
            // Attaching this listener to a view that is not an EditText would make this cast fail.
            filterLayout.processPriceByView(v as EditText)
        }
    }
}
