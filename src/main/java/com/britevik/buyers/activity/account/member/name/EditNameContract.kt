/*
 * Splits the name-and-gender edit screen into a view that holds the form and a presenter that
 * loads, validates and submits it, with errors and results reported back through the view.
 */
package com.britevik.buyers.activity.account.member.name

import com.britevik.widget.common.module.user.UserInfo

interface EditNameContract {

    interface View {
        fun showTip(msg: String?)
        fun showProgress()
        fun hideProgress()
        fun updateUI(user: UserInfo)
        fun editSuccess()
        fun getGender(): String
        fun getFullName(): String
        fun showNameError(errorId: Int)
    }

    interface Presenter {
        fun loadUserInfo()
        fun submit()
    }
}
