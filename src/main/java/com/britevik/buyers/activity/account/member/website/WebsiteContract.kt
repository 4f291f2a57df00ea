/*
 * Pairs a view that exposes the typed website and shows loading, errors and company info with a
 * presenter that loads and submits it.
 */
package com.britevik.buyers.activity.account.member.website

import com.britevik.widget.common.module.user.CompanyInfo

/**
 * 填写网站
 */
interface WebsiteContract {
    interface WebsiteView {
        val website: String

        fun close()
        fun showLoading()
        fun hideLoading()
        fun showError(message: String?)
        fun showErrorResId(resId: Int)
        fun showCompanyInfo(info: CompanyInfo)
    }


    interface WebsitePresenter {
        fun loadCompanyInfo()
        fun submit()
    }
}
