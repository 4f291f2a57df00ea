/*
 * On losing focus, checks the phone number with the same rules as submit. An empty number shows
 * the required-number message; otherwise InputUtils.isPhoneNumber must accept it, or the view's
 * invalid-number error appears.
 */
package com.britevik.buyers.activity.account.member.telephone

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils

internal class NumberFocusListener(private var view: EditTelephoneFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (view.getNumber().isEmpty()) {
                view.showNumberEmptyError(R.string.need_telephone_number_tip)
            } else if (!InputUtils.isPhoneNumber(view.getNumber())) {
                view.showNumberInvalidError()
            }
        }
    }
}
