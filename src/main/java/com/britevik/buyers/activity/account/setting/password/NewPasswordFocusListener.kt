package com.britevik.buyers.activity.account.setting.password

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils

internal class NewPasswordFocusListener(private val fragment: ChangePasswordFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // On focus loss, the first failing check sets the hint: empty, under 6 characters,
        // invalid, simple or weak, then equal to currentPassword. A value that passes all checks sets
        // nothing.
        if (!hasFocus) {
            if (fragment.newPassword.isEmpty()) {
                fragment.showNewPasswordError(R.string.change_need_password)
            } else if (fragment.newPassword.length < 6) {
                fragment.showNewPasswordError(R.string.need_password_more)
            } else if (!InputUtils.isValidPassword(fragment.newPassword)) {
                fragment.showNewPasswordError(R.string.change_password_is_invalid)
            } else if (InputUtils.isSimplePassword(fragment.newPassword) || InputUtils.isWeakPassword(fragment.newPassword)) {
                fragment.showNewPasswordError(R.string.confirm_password_is_simple)
            } else if (fragment.newPassword == fragment.currentPassword) {
                fragment.showNewPasswordError(R.string.password_is_same)
            }
        }
    }
}
