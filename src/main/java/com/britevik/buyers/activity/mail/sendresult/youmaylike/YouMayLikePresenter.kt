/*
 * loadCompanies asks the view for its loading state, then calls the API with mode "2" when
 * searching by company and "1" otherwise. Every response goes to one shared callback, which writes
 * companies.
 */
package com.britevik.buyers.activity.mail.sendresult.youmaylike

import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.buyers.activity.network.MemberApi

class YouMayLikePresenter : YouMayLikeContract.YouMayLikeContractPresenter() {
    var companies: List<SearchCompany> = mutableListOf()

    private val callback = YouMayLikeCallback(this)

    override fun loadCompanies(searchByCompany: Boolean, id: String) {
            (getContext() as? YouMayLikeContract.YouMayLikeContractView)?.showEmpty()
            MemberApi.getYouMayLikeCompanies(if (searchByCompany) "2" else "1", id, callback)
    }
}
