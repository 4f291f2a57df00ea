/*
 * Drives the company-name edit screen. It shows stored company info, checks the typed name and
 * sends it to the server. The result comes back through CompanySaveCallback, which calls
 * onSaveSuccess or shows errors on the view.
 */
package com.britevik.buyers.activity.account.member.company

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession

class CompanyNamePresenter(val mView: EditCompanyNameContract.View2) : EditCompanyNameContract.Presenter {

    override fun loadCompanyInfo() {
        // Nothing is shown when no company info is stored.
        UserSession.getCompanyInfo()?.let {
            mView.showCompanyInfo(it)
        }
    }

    override fun save() {
        val companyName = mView.getCompanyName()
        // An empty name stops the save with a tip before any request is made; a name that fails
        // InputUtils.isEnglish is rejected next.
        if (companyName.isEmpty()) {
            mView.showTip(R.string.insert_company_name)
            return
        }

        if (!InputUtils.isEnglish(companyName)) {
            mView.showTip(R.string.register_need_english)
            return
        }

        val map = HashMap<String, String>()
        map["companyName"] = companyName
        mView.showProgress()
        MemberApi.updateMemberInfo(map, CompanySaveCallback(this))
    }

    fun onSaveSuccess() {
        mView.hideProgress()
        // The cached company info changes only after the server accepts the update, and the whole
        // current user is saved again. The name is read from the view at callback time, not at the
        // time save was called.
        val companyInfo = UserSession.getCompanyInfo()
        if (companyInfo != null) {
            companyInfo.companyName = mView.getCompanyName()
            UserSession.saveUser(UserSession.getCurrentUser())
        }
        mView.finish()
    }
}
