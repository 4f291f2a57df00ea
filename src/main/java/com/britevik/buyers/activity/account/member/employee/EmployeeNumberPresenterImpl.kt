/*
 * Presents the employee-number options and saves a chosen one. loadOptions fetches the options
 * through MemberApi with EmployeeListCallback. selectEmployee sends the choice with
 * EmployeeSaveCallback, which calls back into updateEmployeeNumber on success or showCompanyInfo
 * on error. Both paths read or update the company info cached in UserSession.
 */
package com.britevik.buyers.activity.account.member.employee

import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.SimpleItem

class EmployeeNumberPresenterImpl(
    val view: EditEmployeeContract.View2
) : EditEmployeeContract.Presenter {

    internal fun showCompanyInfo() {
        UserSession.getCompanyInfo()?.also {
            view.showCompanyInfo(it)
        }
    }

    internal fun updateEmployeeNumber(item: SimpleItem) {
        view.hideProgress()
        UserSession.getCompanyInfo()?.also {
            it.employeeNumber = item.value
            UserSession.saveUser(UserSession.getCurrentUser())
        }
        view.finish()
    }

    override fun loadOptions() {
        view.showLoading()
        MemberApi.getEmployeeNumberOptions(EmployeeListCallback(this))
    }

    override fun selectEmployee(employee: SimpleItem) {
        UserSession.getCompanyInfo()?.also {
            // Choosing the value already stored returns early, so no request is sent.
            if (it.employeeNumber.equals(employee.value)) {
                return
            }
        }
        val map = HashMap<String, String>()
        map["employeeNumberValue"] = employee.key
        view.showProgress()
        MemberApi.updateEmployeeNumber(map, EmployeeSaveCallback(this, employee))
    }
}
