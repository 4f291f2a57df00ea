/*
 * On a tap of the scanned text, configures a TwoBtnDialog with cancel and continue labels, a
 * warning message and OpenUrlConfirmListener as the confirm action. A null activity context throws
 * NullPointerException.
 */
package com.britevik.buyers.activity.qrcode

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.widget.dialog.TwoBtnDialog

internal class OpenUrlClickListener(val activity: QRCodeResultActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        TwoBtnDialog(activity.context ?: throw NullPointerException())
                .setCancelText(activity.getString(R.string.cancel))
                .setConfirmText(activity.getString(R.string.open_url_continue))
                .setConfirmListener(OpenUrlConfirmListener(this))
                .setContentMessage(activity.getString(R.string.open_url_waring))
    }
}
