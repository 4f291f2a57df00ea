/*
 * Checks the trademark typed in the view, sends it to the member API, and on success copies it
 * into the cached company info before closing the screen. submit hands itself to
 * TrademarkSaveCallback, which comes back through onSaveSuccess because the companion object can
 * reach the private saveTrademark.
 */
package com.britevik.buyers.activity.account.member.trademark

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession

import java.util.HashMap

class TrademarkPresenterImpl(val mView: TrademarkContract.TrademarkView) : TrademarkContract.TrademarkPresenter {
    companion object {
        fun onSaveSuccess(presenter: TrademarkPresenterImpl) {
            presenter.saveTrademark()
        }
    }

    private fun saveTrademark() {
        mView.hideLoading()
        UserSession.getCompanyInfo()?.let {
            it.trademark = mView.trademark//更新最新tradeMark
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
        val trademark = mView.trademark
        // Empty input stops here with the need_trademark message, and no request is sent.
        if (trademark.isEmpty()) {
            mView.showErrorResId(R.string.need_trademark)
            return
        }
        if (!InputUtils.isEnglish(trademark)) {
            mView.showErrorResId(R.string.register_need_english)
            return
        }
        val params = HashMap<String, String>()
        params["tradeMark"] = trademark
        mView.showLoading()
        MemberApi.updateCompanyInfo(params, TrademarkSaveCallback(this))
    }
}
