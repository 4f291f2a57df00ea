/*
 * Loads the turnover options for the view and saves a chosen option to the server, then copies the
 * result into the cached company info in UserSession. Replies come back through
 * SectionParamsCallback and SaveTurnoverCallback, which call the public helpers below.
 */
package com.britevik.buyers.activity.account.member.annualturnover

import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.SimpleItem
import java.util.HashMap

class EditAnnualTurnoverPresenter(val mView: EditAnnualTurnoverContract.View) : EditAnnualTurnoverContract.Presenter {

    override fun loadData() {
        mView.showLoading()
        MemberApi.getSectionParams(SectionParamsCallback(this))
    }

    override fun saveAnnualTurnover(value: SimpleItem) {
        val info = UserSession.getCompanyInfo()
        // No request is sent when the pick already equals the cached value; the server receives
        // the item's key, while the cache stores its value.
        if (info != null && info.annualTurnover == value.value)
            return

        val map = HashMap<String, String>()
        map["annualTurnoverValue"] = value.key
        mView.showProgress()
        MemberApi.updateCompanyInfo(map, SaveTurnoverCallback(this, value))
    }

    fun refreshCompanyInfo() {
        showCachedCompanyInfo()
    }

    fun saveTurnover(item: SimpleItem) {
        applyTurnover(item)
    }

    private fun showCachedCompanyInfo() {
        UserSession.getCompanyInfo()?.let { mView.updateUI(it) }
    }

    private fun applyTurnover(item: SimpleItem) {
        mView.hideProgress()
        UserSession.getCompanyInfo()?.run {
            this.annualTurnover = item.value
            UserSession.saveUser(UserSession.getCurrentUser())
        }
        mView.editSuccess()
    }


}
