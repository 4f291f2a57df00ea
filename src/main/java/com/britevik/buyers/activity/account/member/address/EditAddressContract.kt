/*
 * Defines how the edit-address screen and its presenter talk to each other. The view exposes the
 * current street, city and province text, shows per-field errors and general messages, shows or
 * hides loading, and can finish. The presenter loads existing data and saves edits.
 */
package com.britevik.buyers.activity.account.member.address

import com.britevik.components.module.db.Country
import com.britevik.widget.common.module.user.CompanyInfo

interface EditAddressContract {
    interface View {
        fun hideLoading()
        fun showLoading()
        fun finish()

        val street: String
        val city: String
        val province: String

        /**
         * Each error method takes a string resource id and not the message text itself.
         */
        fun showStreetError(messageRes: Int)
        fun showCityError(messageRes: Int)
        fun showProvinceError(messageRes: Int)

        fun showMessage(message: String?)

        fun showCountry(country: Country)
        fun showCompanyInfo(companyInfo: CompanyInfo)
    }
    interface Presenter {
        fun save()
        fun load()
    }
}
