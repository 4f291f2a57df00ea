package com.britevik.buyers.activity.account.setting.password

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi

class PasswordChangePresenter(val view: EditPasswordContract.View) : EditPasswordContract.Presenter {

    override fun onExitConfirmed() {
        val password = view.newPassword
        val confirmPassword = view.confirmPassword
        val currentPassword = view.oldPassword

        // Every field is validated so that all errors are shown at once
        var valid = true

        if (password.isEmpty()) {
            view.showErrorMessage(R.string.change_need_password)
            valid = false
        } else if (!InputUtils.isValidPassword(password)) {
            view.showErrorMessage(R.string.change_password_is_invalid)
            valid = false
        }

        // Length is checked before format. A 5-character value reports need_password_more even if
        // it would also fail isValidPassword.
        if (confirmPassword.isEmpty()) {
            view.setHintResource(R.string.change_need_password)
            valid = false
        } else if (confirmPassword.length < 6) {
            view.setHintResource(R.string.need_password_more)
            valid = false
        } else if (!InputUtils.isValidPassword(confirmPassword)) {
            view.setHintResource(R.string.change_password_is_invalid)
            valid = false
        } else if (InputUtils.isSimplePassword(confirmPassword) || InputUtils.isWeakPassword(confirmPassword)) {
            view.setHintResource(R.string.confirm_password_is_simple)
            valid = false
        } else if (confirmPassword == password) {
            view.setHintResource(R.string.password_is_same)
            valid = false
        }

        // currentPassword goes through the same format checks. It must also differ from password
        // and equal confirmPassword.
        if (currentPassword.isEmpty()) {
            view.setTextResource(R.string.change_need_password)
            valid = false
        } else if (currentPassword.length < 6) {
            view.setTextResource(R.string.need_password_more)
            valid = false
        } else if (!InputUtils.isValidPassword(currentPassword)) {
            view.setTextResource(R.string.change_password_is_invalid)
            valid = false
        } else if (InputUtils.isSimplePassword(currentPassword) || InputUtils.isWeakPassword(currentPassword)) {
            view.setTextResource(R.string.confirm_password_is_simple)
            valid = false
        } else if (currentPassword == password) {
            view.setTextResource(R.string.password_is_same)
            valid = false
        } else if (currentPassword != confirmPassword) {
            view.setTextResource(R.string.password_not_match)
            valid = false
        }

        // If any field failed, nothing is sent and no progress is shown.
        if (!valid) {
            return
        }

        // PasswordChangeCallback hides this progress on success, failure and error alike.
        view.showProgress()
        MemberApi.changePassword(password, confirmPassword, confirmPassword, PasswordChangeCallback(this))
    }
}
