/*
 * Opens the scanned text as a URI through an ACTION_VIEW intent, reaching the activity through its
 * OpenUrlClickListener owner. When no app can handle the URI, ActivityNotFoundException is caught
 * and a long toast is shown instead.
 */
package com.britevik.buyers.activity.qrcode

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.britevik.buyers.activity.R
import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.BaseDialog

internal class OpenUrlConfirmListener(private val owner: OpenUrlClickListener) : BaseDialog.OnButtonClickListener {

    override fun onClick() {
        try {
            owner.activity.startActivity(Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(owner.activity.qrCodeContent)))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showLongToastRes(owner.activity, R.string.open_url_error)
        }
    }
}
