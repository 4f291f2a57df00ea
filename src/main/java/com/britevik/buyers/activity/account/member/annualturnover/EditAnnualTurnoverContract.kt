/*
 * Declares both sides of the annual-turnover edit screen: the view shows loading, error,
 * option-list and save states, and the presenter loads the options and saves a chosen item.
 */
package com.britevik.buyers.activity.account.member.annualturnover

import com.britevik.widget.common.module.user.CompanyInfo
import com.britevik.widget.common.module.user.SimpleItem

interface EditAnnualTurnoverContract {

    interface View {

        fun showLoading()

        fun updateUI(info: CompanyInfo)

        fun showNoInternet()

        fun showError()

        fun showTip(msg: String?)

        fun showProgress()

        fun editSuccess()

        fun showItems(list: List<SimpleItem>)

        fun hideProgress()

    }

    interface Presenter {

        fun loadData()

        fun saveAnnualTurnover(value: SimpleItem)

    }


}
