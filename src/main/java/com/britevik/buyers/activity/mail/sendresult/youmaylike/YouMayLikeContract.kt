/*
 * Declares the view and presenter contract for the recommended-companies screen. The presenter
 * loads companies for an rfqSourceId, optionally refreshing. The view receives the list, an empty
 * state, coded messages and the end of loading.
 */
package com.britevik.buyers.activity.mail.sendresult.youmaylike

import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

class YouMayLikeContract {

    interface YouMayLikeContractView : ContextSource {
        fun showCompanies(companies: List<SearchCompany>?)

        fun hideLoading()

        fun showMessage(code: String?, message: String?)

        fun showEmpty()
    }

    abstract class YouMayLikeContractPresenter : ContextHolder() {

        abstract fun loadCompanies(refresh: Boolean, rfqSourceId: String)

    }
}
