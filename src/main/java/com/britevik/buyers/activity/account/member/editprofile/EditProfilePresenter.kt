/*
 * Validates the profile text from the view and sends it to the server. On success it writes the
 * text into the cached company info and saves the current user. The view is asked for the text
 * twice: once before the request and once in save.
 */
package com.britevik.buyers.activity.account.member.editprofile

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.analytics.UserSession

class EditProfilePresenter(val mView: EditProfileContract.View2) : EditProfileContract.Presenter {

    override fun submit() {
        val profile = mView.getProfile()
        // Checks run in order and stop at the first failure: empty, then under 100 characters (99
        // characters gets need_introduction_more), then not English.
        if (profile.isEmpty()) {
            mView.showProfileError(R.string.need_introduction)
        } else if (profile.length < 100) {
            mView.showProfileError(R.string.need_introduction_more)
        } else if (!InputUtils.isEnglish(profile)) {
            mView.showProfileError(R.string.register_need_english)
        } else {
            val map = HashMap<String, String>()
            map["profile"] = profile
            mView.showProgress()
            // Every outcome hides the progress shown above; failures show the server message as a
            // toast.
            MemberApi.updateProfile(map, object : HttpCallback() {
                override fun onSuccess(data: Any?) {
                    save()
                }

                override fun onFailure(msg: String?) {
                    mView.hideProgress()
                    mView.showTip(msg)
                }

                override fun onError(code: String?, msg: String?) {
                    super.onError(code, msg)
                    mView.hideProgress()
                    mView.showTip(msg)
                }
            })
        }
    }


    override fun loadProfile() {
        val info = UserSession.getCompanyInfo()
        // With no cached company info, updateUI is not called.
        if (info != null) {
            mView.updateUI(info)
        }
    }

    private fun save() {
        mView.hideProgress()
        val info = UserSession.getCompanyInfo()
        if (info != null) {
            // Reads the current field text again instead of the submitted value, then saves the
            // current user.
            info.description = mView.getProfile()
            UserSession.saveUser(UserSession.getCurrentUser())
        }
        mView.editSuccess()
    }
}
