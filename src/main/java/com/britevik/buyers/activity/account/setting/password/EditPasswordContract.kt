/*
 * Defines the view and presenter roles of the password-change screen: the view exposes the three
 * password inputs and reports field errors by string resource, while the presenter only submits.
 */
package com.britevik.buyers.activity.account.setting.password

interface EditPasswordContract {

    interface View{
        fun clearInputs()

        fun showProgress()

        fun hideProgress()

        fun showMessage(message: String?)

        val confirmPassword: String

        val currentPassword: String

        val newPassword: String

        fun showConfirmPasswordError(messageRes: Int)

        fun showNewPasswordError(messageRes: Int)

        fun showCurrentPasswordError(messageRes: Int)

        fun onSubmitSuccess()
    }

    interface Presenter{
        fun submit()
    }
}
