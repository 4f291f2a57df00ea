/*
 * Links the company-name presenter to its view: the presenter loads and saves, and the view
 * supplies the typed name and shows progress, tips, errors and company info.
 */
package com.britevik.buyers.activity.account.member.company

import com.britevik.widget.common.module.user.CompanyInfo

interface EditCompanyNameContract {

    interface Presenter {

        fun loadCompanyInfo()

        fun save()
    }

    interface View2 {

        fun showProgress()

        fun hideProgress()

        fun finish()

        fun showTip(resId: Int)

        fun showCompanyInfo(info: CompanyInfo)

        fun getCompanyName(): String

        fun showError(msg: String?)
    }
}
