/*
 * Dialog button handler that calls the activity's retry and logs no analytics event of its own.
 */
package com.britevik.buyers.activity.mail.sendresult

import com.britevik.widget.dialog.BaseDialog

internal class FourthOptionCallback(private val activity: SendResultActivity) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        activity.retry()
    }
}
