/*
 * Reloads the turnover options when the error page's button is tapped, starting again from the
 * loading state.
 */
package com.britevik.buyers.activity.account.member.annualturnover

import com.britevik.widget.common.view.BuyerPageEmptyView

internal class RetryClickListener(val fragment: EditAnnualTurnoverFragment) : BuyerPageEmptyView.OnButtonClickListener {

    override fun onButtonClick() {
        fragment.mPresenter.loadData()
    }

}
