/*
 * Validates the current-password field on focus loss and shows at most one error: empty, or
 * rejected by InputUtils.isValidPassword. There is no length or strength check, and a passing
 * value changes nothing.
 */
package com.britevik.buyers.activity.account.setting.password

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils

internal class CurrentPasswordFocusListener(private val fragment: ChangePasswordFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            if (fragment.currentPassword.isEmpty()) {
                fragment.showCurrentPasswordError(R.string.change_need_password)
            } else if (!InputUtils.isValidPassword(fragment.currentPassword)) {
                fragment.showCurrentPasswordError(R.string.change_password_is_invalid)
            }
        }
    }
}
