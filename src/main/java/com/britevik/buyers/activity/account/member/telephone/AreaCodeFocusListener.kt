/*
 * When the area-code field loses focus, checks the fragment's current area code and shows a
 * numbers-only error. An empty area code passes, matching the presenter's submit rules.
 */
package com.britevik.buyers.activity.account.member.telephone

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils

internal class AreaCodeFocusListener(private var view: EditTelephoneFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (view.getAreaCode().isNotEmpty() && !InputUtils.isNumeric(view.getAreaCode())) {
                view.showAreaCodeError(R.string.need_area_code_in_numbers)
            }
        }
    }
}
