/*
 * Links the employee-count presenter to its view: the presenter loads options and takes a
 * selection, and the view lists options, marks the stored value and shows loading and error
 * states.
 */
package com.britevik.buyers.activity.account.member.employee

import com.britevik.widget.common.module.user.CompanyInfo
import com.britevik.widget.common.module.user.SimpleItem

interface EditEmployeeContract {

    interface Presenter {

        fun loadOptions()

        fun selectEmployee(item: SimpleItem)
    }


    interface View2 {

        fun showProgress()

        fun hideProgress()

        fun finish()

        fun showError(msg: String?)

        fun showItems(list: List<SimpleItem>)

        fun showCompanyInfo(user: CompanyInfo)

        fun showNoInternet()

        fun showNetworkError()

        fun showLoading()
    }
}
