/*
 * Checks the website typed in the view, sends it under the website key, and on success stores it
 * as the cached company info's homepage before closing. submit hands itself to
 * WebsiteSaveCallback, which comes back through onSaveSuccess because the companion object can
 * reach the private saveWebsite.
 */
package com.britevik.buyers.activity.account.member.website

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession

import java.util.HashMap

class WebsitePresenterImpl(val mView: WebsiteContract.WebsiteView) : WebsiteContract.WebsitePresenter {
    companion object {
        fun onSaveSuccess(presenter: WebsitePresenterImpl) {
            presenter.saveWebsite()
        }
    }

    private fun saveWebsite() {
        mView.hideLoading()
        UserSession.getCompanyInfo()?.let {
            it.homepage = mView.website//更新最新homepage
            UserSession.saveUser(UserSession.getCurrentUser())
        }
        // The screen closes even when no company info is cached, and then nothing is saved
        // locally.
        mView.close()
    }

    override fun loadCompanyInfo() {
        UserSession.getCompanyInfo()?.let {
            mView.showCompanyInfo(it)
        }
    }

    override fun submit() {
        val website = mView.website
        // Empty input stops here with the need_website message, and no request is sent.
        if (website.isEmpty()) {
            mView.showErrorResId(R.string.need_website)
            return
        }
        if (!InputUtils.isEnglish(website)) {
            mView.showErrorResId(R.string.register_need_english)
            return
        }
        val params = HashMap<String, String>()
        params["website"] = website
        mView.showLoading()
        MemberApi.updateCompanyInfo(params, WebsiteSaveCallback(this))
    }
}
