/*
 * Dialog button handler that asks the activity for skip confirmation through reqSkipConfirm and
 * logs nothing.
 */
package com.britevik.buyers.activity.mail.sendresult

import com.britevik.widget.dialog.BaseDialog

internal class SecondOptionCallback(private val activity: SendResultActivity) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        activity.reqSkipConfirm()
    }
}
