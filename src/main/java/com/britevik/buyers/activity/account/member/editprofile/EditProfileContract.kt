/*
 * Declares the calls between the profile-editing screen and its presenter: the presenter validates
 * and submits, and the view supplies the text and shows the results.
 */
package com.britevik.buyers.activity.account.member.editprofile

import com.britevik.widget.common.module.user.CompanyInfo

interface EditProfileContract {

    interface Presenter {
        fun submit()

        fun loadProfile()
    }

    interface View2 {
        fun getProfile(): String

        fun showProfileError(errorId: Int)

        fun updateUI(user: CompanyInfo)

        fun showTip(msg: String?)

        fun showProgress()

        fun hideProgress()

        fun editSuccess()
    }
}
