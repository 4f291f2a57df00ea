package com.britevik.buyers.activity.account.setting.password

/**
 * Links the password screen's view to its presenter.
 */
interface EditPasswordContract {

    interface View{
        fun clearInputs()

        fun showProgress()

        fun hideProgress()

        fun showMessage(message: String?)

        /**
         * The three getters hand the field text over as non-null strings.
         */
        val oldPassword: String

        val newPassword: String

        val confirmPassword: String

        fun setTextResource(resid: Int)

        fun setHintResource(resid: Int)

        fun showErrorMessage(errorMessageId: Int)

        fun onSubmitSuccess()
    }

    interface Presenter{
        fun onExitConfirmed()
    }
}
