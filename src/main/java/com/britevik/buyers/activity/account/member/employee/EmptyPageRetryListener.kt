package com.britevik.buyers.activity.account.member.employee

import com.britevik.widget.common.view.BuyerPageEmptyView

class EmptyPageRetryListener(
    private val owner: EditEmployeeFragment
) : BuyerPageEmptyView.OnButtonClickListener {

    /**
     * Retrying from the empty page calls presenter.loadOptions, which refetches the employee options.
     */
    override fun onButtonClick() {
        owner.presenter.loadOptions()
    }
}
