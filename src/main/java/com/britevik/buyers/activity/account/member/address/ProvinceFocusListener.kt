/*
 * Checks the province field each time it loses focus. An empty field shows need_province, and text
 * that InputUtils.isEnglish rejects shows register_need_english. Gaining focus does nothing, and
 * EditAddressPresenter.save runs the same checks again before sending.
 */
package com.britevik.buyers.activity.account.member.address

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils

class ProvinceFocusListener(private val view: EditAddressFragment) : View.OnFocusChangeListener {
    @Instrumented
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        VdsAgent.onFocusChange(this, v, hasFocus)
        // Valid text sets no error here; ProvinceTextWatcher clears any earlier error on the next
        // edit.
        if (!hasFocus) {
            if (view.province.isEmpty()) {
                view.showProvinceError(R.string.need_province)
            } else {
                if (!InputUtils.isEnglish(view.province)) {
                    view.showProvinceError(R.string.register_need_english)
                }
            }
        }
    }
}
