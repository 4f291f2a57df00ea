/*
 * Validates and saves either the primary or the backup email, chosen by type. submit checks the
 * typed text, builds a one-key request and shows loading. EmailCheckCallback then calls
 * updateLocalInfo, which writes the value into the cached user info and finishes through
 * view.onSaved. loadCurrentValue fills the screen from the same cached info.
 */
package com.britevik.buyers.activity.account.member.mail

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.util.CommonUtils

class EmailPresenterImpl(
        val view: EditMailContract.View
) : EditMailContract.Presenter {

    /**
     * EmailCheckCallback uses this as the error-code threshold for showing a server error.
     */
    internal val maxLength = 10000

    /**
     * Defaults to the primary email. Set it before loadCurrentValue or submit to work on the
     * backup address.
     */
    override var type = EditMailFragment.Type.email()

    internal fun updateLocalInfo() {
        view.hideLoading()
        UserSession.getUserInfo()?.let {
            when (type) {
                // Reads the input again, so the saved value is whatever the field holds when the
                // reply arrives.
                EditMailFragment.Type.email() -> it.email = view.getEmail()
                EditMailFragment.Type.backup() -> it.backEmail = view.getEmail()
            }
            UserSession.saveUser(UserSession.getCurrentUser())
        }
        view.onSaved()
    }

    override fun loadCurrentValue() {
        UserSession.getUserInfo()?.let {
            when (type) {
                EditMailFragment.Type.email() -> {
                    // The same string resource serves as both the title and the hint.
                    view.showTitleAndValue(R.string.memberinfo_email, R.string.memberinfo_email, it.email)
                }
                EditMailFragment.Type.backup() -> {
                    view.showTitleAndValue(R.string.memberinfo_backupemail, R.string.memberinfo_backupemail, it.backEmail)
                }
            }
        }
    }

    override fun submit() {
        val email = view.getEmail()

        when {
            // Checks run in order, and only the first failure is shown. An empty address and an
            // invalid one share the same message.
            email.isEmpty() -> {
                view.showErrorTip(0, R.string.register_need_email)
                return
            }
            email.contains(" ") -> {
                view.showErrorTip(0, R.string.register_email_contain_space)
                return
            }
            !InputUtils.hasNoSpecialCharacters(email) -> {
                view.showErrorTip(0, R.string.register_contain_special_character)
                return
            }
            !CommonUtils.isValidEmail(email) -> {
                view.showErrorTip(0, R.string.register_need_email)
                return
            }
        }
        val map = HashMap<String, String>()
        when(type) {
            EditMailFragment.Type.email() -> map["email"] = email
            EditMailFragment.Type.backup() -> map["backupEmail"] = email
        }
        view.showLoading()
        MemberApi.updateEmail(map, EmailCheckCallback(this))
    }
}
