/*
 * Handles the confirm button of the delete-word dialog: it shows a non-cancelable loading dialog
 * on the presenter's activity, sends MemberApi.removeWord for wordId with callbacks set up by
 * ListBindingBlockZero, then logs analytics event 270009.
 */
package com.britevik.buyers.activity.subscription.my

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.LoadingDialog

/**
 * 删除订阅词
 *
 */
internal class ConfirmDeleteListener(
        val owner: SubscriptionWordPresenter,
        val wordId: String
) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        LoadingDialog.getInstance().showNotCancelable(
                owner.view.getActivity(),
                owner.view.getActivity().getString(R.string.loading)
        )
        MemberApi.removeWord(wordId, ListBindingBlockZero(this))

        AnalyticsTracker.buildRequestFromPairs("270009")
    }
}
