/*
 * Clears and hides the custom-unit error label as soon as the input field holds text. Emptying the
 * field leaves the label unchanged.
 */
package com.britevik.buyers.widget.rfq.post.unit

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

/**
 * Monitor Custom Unit Input, remove Input Error
 */
class SearchTextWatcher(private val activity: QuantityUnitActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the text from the activity's edit view rather than from the s parameter.
        if (!TextUtils.isEmpty(activity.customUnitEditView?.text.toString())) {
            activity.customUnitEditError?.run {
                text = ""
            }
            activity.customUnitEditError?.run {
                // INVISIBLE keeps the label's space in the layout, so the surrounding views do not
                // shift.
                visibility = View.INVISIBLE
            }
        }
    }
}
