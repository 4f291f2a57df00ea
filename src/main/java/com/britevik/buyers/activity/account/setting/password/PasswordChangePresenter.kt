/*
 * Validates the three password fields read from the view and starts the change request only if all
 * of them pass. Each field reports at most its first failing check through the view's error
 * methods, and later fields are still checked, so one submit can mark several fields. A request
 * shows progress first. PasswordChangeCallback then hides it and either clears the inputs or shows
 * the server's message.
 */
package com.britevik.buyers.activity.account.setting.password

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi

class PasswordChangePresenter(val view: EditPasswordContract.View) : EditPasswordContract.Presenter {

    override fun submit() {
        val currentPassword = view.currentPassword
        val newPassword = view.newPassword
        val confirmPassword = view.confirmPassword

        // Every field is validated so that all errors are shown at once
        var valid = true

        // The current password gets no length or strength check, only presence and
        // InputUtils.isValidPassword.
        if (currentPassword.isEmpty()) {
            view.showCurrentPasswordError(R.string.change_need_password)
            valid = false
        } else if (!InputUtils.isValidPassword(currentPassword)) {
            view.showCurrentPasswordError(R.string.change_password_is_invalid)
            valid = false
        }

        if (newPassword.isEmpty()) {
            view.showNewPasswordError(R.string.change_need_password)
            valid = false
        } else if (newPassword.length < 6) {
            view.showNewPasswordError(R.string.need_password_more)
            valid = false
        } else if (!InputUtils.isValidPassword(newPassword)) {
            view.showNewPasswordError(R.string.change_password_is_invalid)
            valid = false
        } else if (InputUtils.isSimplePassword(newPassword) || InputUtils.isWeakPassword(newPassword)) {
            view.showNewPasswordError(R.string.confirm_password_is_simple)
            valid = false
        } else if (newPassword == currentPassword) {
            view.showNewPasswordError(R.string.password_is_same)
            valid = false
        }

        // confirmPassword goes through the same format checks. It must also differ from currentPassword
        // and equal newPassword.
        if (confirmPassword.isEmpty()) {
            view.showConfirmPasswordError(R.string.change_need_password)
            valid = false
        } else if (confirmPassword.length < 6) {
            view.showConfirmPasswordError(R.string.need_password_more)
            valid = false
        } else if (!InputUtils.isValidPassword(confirmPassword)) {
            view.showConfirmPasswordError(R.string.change_password_is_invalid)
            valid = false
        } else if (InputUtils.isSimplePassword(confirmPassword) || InputUtils.isWeakPassword(confirmPassword)) {
            view.showConfirmPasswordError(R.string.confirm_password_is_simple)
            valid = false
        } else if (confirmPassword == currentPassword) {
            view.showConfirmPasswordError(R.string.password_is_same)
            valid = false
        } else if (confirmPassword != newPassword) {
            view.showConfirmPasswordError(R.string.password_not_match)
            valid = false
        }

        if (!valid) {
            return
        }

        view.showProgress()
        // newPassword is passed as both the second and third argument. The mismatch check above
        // means it equals confirmPassword here.
        MemberApi.changePassword(currentPassword, newPassword, newPassword, PasswordChangeCallback(this))
    }
}
