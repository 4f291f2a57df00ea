/*
 * Checks the city field each time it loses focus. An empty field shows need_city, and text that
 * InputUtils.isEnglish rejects shows register_need_english. Gaining focus does nothing.
 * EditAddressPresenter.save runs the same checks again before sending.
 */
package com.britevik.buyers.activity.account.member.address

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils

class CityFocusListener(private val view: EditAddressFragment) : View.OnFocusChangeListener {
    @Instrumented
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        VdsAgent.onFocusChange(this, v, hasFocus)
        // Valid text sets no error here; any old error is cleared by CityTextWatcher as soon as
        // the text is edited.
        if (!hasFocus) {
            if (view.city.isEmpty()) {
                view.showCityError(R.string.need_city)
            } else {
                if (!InputUtils.isEnglish(view.city)) {
                    view.showCityError(R.string.register_need_english)
                }
            }
        }
    }
}
