/*
 * Runs the timeout that ChatPresenter.openChat schedules with a delayed message: if the loading
 * dialog is still up and the presenter's activity is not finishing, it shows the tm_error toast
 * and dismisses the dialog. msg.what is not checked, so any message sent here acts the same.
 */
package com.britevik.components.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import com.britevik.common.log.ToastUtil
import com.britevik.components.R
import com.britevik.widget.dialog.LoadingDialog

/**
 * <p>Title:     ChatTimeoutHandler</p>
 */
@SuppressLint("HandlerLeak")
class ChatTimeoutHandler internal constructor(
        /**
         * The presenter instance.
         */
        internal val presenter: ChatPresenter,

        /**
         * The activity instance
         */
        internal val activity: Activity): Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        if(LoadingDialog.getInstance().isShowing ) {

            presenter.activity?.let {
                if (!it.isFinishing) {
                    ToastUtil.showShortToastResource(activity, R.string.tm_error)
                    LoadingDialog.getInstance().dismiss()
                }
            }

        }
    }
}
