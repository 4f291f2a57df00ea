/*
 * Defines the presenter and view pair for editing a telephone. The view supplies the three raw
 * fields and shows per-field errors, loading and results, while the presenter reads the fields,
 * validates them and submits.
 */
package com.britevik.buyers.activity.account.member.telephone

import com.britevik.widget.common.module.user.CompanyInfo

interface EditTelephoneContract {
    interface Presenter {
        fun loadCompanyInfo()
        fun submit()
    }
    interface View {
        fun hideLoading()
        fun showError(message: String?)
        fun showCompanyInfo(companyInfo: CompanyInfo)
        fun showLoading()
        fun finishPage()

        /**
         * The error methods take string resource ids, but showNumberInvalidError takes none, so
         * the view picks that message itself.
         */
        fun showCountryCodeError(stringId: Int)
        fun getCountryCode(): String
        fun getAreaCode(): String
        fun getNumber(): String

        fun showNumberEmptyError(stringId: Int)
        fun showNumberInvalidError()
        fun showAreaCodeError(stringId: Int)
    }
}
