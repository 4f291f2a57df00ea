/*
 * Error callback for the category submission that closes the loading dialog opened by
 * DoneClickHandler and shows the returned message as a short toast.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

internal class SubmitErrorHandler(private val presenter: DoneClickHandler) : (String?, String?) -> Unit {

    override fun invoke(p1: String?, p2: String?) {
        showSubmitError(p1, p2)
    }

    /**
     * Display the error message when submitting the categories fails
     */
    fun showSubmitError(code: String?, msg: String?) {
        LoadingDialog.getInstance().dismiss()
        // Only the message is shown, and the error code is not displayed.
        ToastUtil.showShortText(presenter.presenter.view.activity, msg)
    }
}
