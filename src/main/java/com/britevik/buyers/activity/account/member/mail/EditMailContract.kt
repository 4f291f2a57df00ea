/*
 * Defines the calls between the email edit screen and its presenter. The presenter's type chooses
 * which address is loaded and submitted, and the view supplies the typed text through getEmail.
 */
package com.britevik.buyers.activity.account.member.mail

interface EditMailContract {

    interface Presenter {

        var type: String

        fun loadCurrentValue()

        fun submit()
    }

    interface View {

        fun hideError()
        fun hideLoading()

        fun showLoading()

        fun showErrorTip(errorType: Int, strId: Int)

        fun showMessage(message: String?)

        fun showServerError(message: String?)

        fun showTitleAndValue(titleRes: Int, hintRes: Int, value: String)

        fun onSaved()

        fun getEmail(): String
    }
}
