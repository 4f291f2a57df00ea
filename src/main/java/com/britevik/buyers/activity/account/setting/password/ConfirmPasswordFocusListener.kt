package com.britevik.buyers.activity.account.setting.password

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils

internal class ConfirmPasswordFocusListener(private val fragment: ChangePasswordFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // On focus loss, only the first failing check is reported. The final check compares
        // against newPassword. For example, "abc" has 3 characters and reports
        // need_password_more, because length is checked before format.
        if (!hasFocus) {
            if (fragment.confirmPassword.isEmpty()) {
                fragment.showConfirmPasswordError(R.string.change_need_password)
            } else if (fragment.confirmPassword.length < 6) {
                fragment.showConfirmPasswordError(R.string.need_password_more)
            } else if (!InputUtils.isValidPassword(fragment.confirmPassword)) {
                fragment.showConfirmPasswordError(R.string.register_password_is_invalid)
            } else if (InputUtils.isSimplePassword(fragment.confirmPassword) || InputUtils.isWeakPassword(fragment.confirmPassword)) {
                fragment.showConfirmPasswordError(R.string.confirm_password_is_simple)
            } else if (fragment.confirmPassword == fragment.currentPassword) {
                fragment.showConfirmPasswordError(R.string.password_is_same)
            } else if (fragment.confirmPassword != fragment.newPassword) {
                fragment.showConfirmPasswordError(R.string.password_not_match)
            }
        }
    }
}
