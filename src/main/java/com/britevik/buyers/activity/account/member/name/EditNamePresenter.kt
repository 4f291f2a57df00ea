/*
 * Validates and submits the form. loadUserInfo pushes the session user into the view. submit reads
 * gender and name, checks them, shows progress and sends an update through MemberApi.
 * SubmitCallback calls saveInfo on success to copy the values into the session user and close the
 * screen.
 */
package com.britevik.buyers.activity.account.member.name

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession

class EditNamePresenter(val mView: EditNameContract.View) : EditNameContract.Presenter {


    override fun loadUserInfo() {
        UserSession.getUserInfo()?.let {
            mView.updateUI(it)
        }
    }

    override fun submit() {
        val gender = mView.getGender()
        val fullName = mView.getFullName()

        // The checks run in order, and the first one that fails shows its error and stops the
        // submit, so only one error appears.
        if (fullName.isEmpty()) {
            mView.showNameError(R.string.edit_member_need_full_name)
            return
        }

        if (!InputUtils.isEnglishOnly(fullName)) {
            mView.showNameError(R.string.register_need_english)
            return
        }

        // The limit is 50 characters, so a 51-character name is rejected here.
        if (isNameTooLong(fullName)) {
            mView.showNameError(R.string.edit_name_length_tip)
            return
        }

        val map = HashMap<String, String>()
        map["gender"] = gender
        map["userName"] = fullName

        mView.showProgress()

        MemberApi.updateMemberInfo(map, SubmitCallback(this))
    }

    private fun isNameTooLong(s: String): Boolean {
        return s.length > 50
    }

    /**
     * Re-reads gender and name from the view rather than from the submitted map. It edits the
     * object returned by getUserInfo, then saves what getCurrentUser returns. editSuccess runs
     * even when there is no session user.
     */
    internal fun saveInfo(){
        mView.hideProgress()
        UserSession.getUserInfo()?.let {
            it.gender = mView.getGender()
            it.fullName = mView.getFullName()
            UserSession.saveUser(UserSession.getCurrentUser())
        }
        mView.editSuccess()
    }
}
