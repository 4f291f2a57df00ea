/*
 * Validates the country code when its field loses focus, using the same checks as the presenter's
 * submit. An empty value gets the required message and a non-numeric one gets the numbers-only
 * message.
 */
package com.britevik.buyers.activity.account.member.telephone

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils

internal class CountryCodeFocusListener(private var view: EditTelephoneFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // Emptiness is tested first, so a blank field never reaches the numeric check and
            // shows only one message.
            if (view.getCountryCode().isEmpty()) {
                view.showCountryCodeError(R.string.need_telephone_country_code)
            } else if (!InputUtils.isNumeric(view.getCountryCode())) {
                view.showCountryCodeError(R.string.need_country_code_in_numbers)
            }
        }
    }
}
