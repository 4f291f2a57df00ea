/*
 * Acts as a progress timeout: when a message arrives, it dismisses the shared loading dialog and
 * shows a tm_error toast.
 */
package com.britevik.buyers.widget.product.detail.active

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.britevik.buyers.widget.product.R
import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

@SuppressLint("HandlerLeak")
class ProgressTimeoutHandler(private val fragment: ProductDetailActiveFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Any message triggers this whatever its what; nothing happens unless the dialog is still
        // showing and the activity exists and is not finishing.
        if (LoadingDialog.getInstance().isShowing && fragment.activity != null && !fragment.activity!!.isFinishing) {
            ToastUtil.showShortToastResource(fragment.activity!!, R.string.tm_error)
            LoadingDialog.getInstance().dismiss()
        }
    }

}
