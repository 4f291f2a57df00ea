/*
 * Fetches the compare table. The loading overlay is shown first only when the flag is false and a
 * context is held, and the request callback hides it under the same rule.
 */
package com.britevik.components.view.comparetableview

import com.britevik.components.api.RequestApi

class CompareTablePresenter : CompareTableContract.Presenter()  {
    override fun loadCompareTable(showProgresBar: Boolean) {
        if (hasContext() && !showProgresBar) (getContext() as? CompareTableActivity)?.showLoading()
        RequestApi.fetchCompareTable(CompareTableRequestCallback(this, showProgresBar))
    }
}
