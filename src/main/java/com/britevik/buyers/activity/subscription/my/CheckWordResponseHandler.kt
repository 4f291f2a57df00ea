/*
 * Handles the success callback of a word check. It closes the loading dialog, then either renames
 * the matching entry in the presenter's shared words list or appends the returned word, and
 * refreshes the adapter. It then closes the view's dialog and shows the subscribe guide if it has
 * not been shown yet, or otherwise a success toast.
 */
package com.britevik.buyers.activity.subscription.my

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.subscription.CheckWordResponse
import com.britevik.buyers.activity.util.SubscribeGuide
import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

internal class CheckWordResponseHandler(
        private val owner: SubscriptionWordPresenter,
        private val alertWord: String
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        LoadingDialog.getInstance().dismiss()
        // Any other result type skips the list update but still closes both dialogs and shows the
        // guide or toast.
        if (result is CheckWordResponse) {
            val item = result.content
            val words = owner.words
            // Matching by alertId updates an existing word in place instead of adding a second
            // entry for it.
            val has = words.any { it.alertId == item?.alertId }
            if (has) {
                for (word in words) {
                    if (word.alertId == item?.alertId) {
                        word.alertWord = alertWord
                    }
                }
            } else {
                // The new entry takes the entered text as its alertWord before it is stored.
                words.add(result.content!!.apply { this.alertWord = alertWord })
                // Shows the list (it may have been empty) and hides the add button from three words on.
                owner.view.showDatas(words.size >= 3)
            }
            owner.adapter.notifyDataSetChanged()
        }
        owner.view.dialog?.dismiss()
        if (!SubscribeGuide.isShown()) {
            SubscribeGuide.show(owner.view.getActivity())
        } else {
            ToastUtil.showShortText(owner.view.getActivity(), owner.view.getActivity().getString(R.string.subscribe_success))
        }
    }
}
