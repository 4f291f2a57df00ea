/*
 * Pairs a view that exposes the typed trademark and shows loading, errors and company info with a
 * presenter that loads and submits it.
 */
package com.britevik.buyers.activity.account.member.trademark

import com.britevik.widget.common.module.user.CompanyInfo

/**
 * 填写商标号
 */
interface TrademarkContract {
    interface TrademarkView {
        val trademark: String

        fun close()
        fun showLoading()
        fun hideLoading()
        fun showError(message: String?)
        fun showErrorResId(resId: Int)
        fun showCompanyInfo(info: CompanyInfo)
    }


    interface TrademarkPresenter {
        fun loadCompanyInfo()
        fun submit()
    }
}
