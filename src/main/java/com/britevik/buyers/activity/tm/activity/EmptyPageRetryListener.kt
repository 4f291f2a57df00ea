/*
 * Forwards the empty page's retry button click to the presenter, which reloads the contact from
 * the identifiers it holds.
 */
package com.britevik.buyers.activity.tm.activity

import com.britevik.widget.common.view.BuyerPageEmptyView

/**
 * 空页面重试点击监听器。
 * 点击时调用 Presenter 重新加载数据。
 */
internal class EmptyPageRetryListener(
    private val activity: ContactInfoActivity
) : BuyerPageEmptyView.OnButtonClickListener {

    override fun onButtonClick() {
        activity.mPresenter.handleEmptyPageClick()
    }
}
