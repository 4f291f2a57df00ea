/*
 * Closes the password-change activity when the exit dialog's confirm button is clicked, bypassing
 * the unsaved-changes check in onBackPressed.
 */
package com.britevik.buyers.activity.account.setting.password

import com.britevik.widget.dialog.BaseDialog

/**
 * The listener for confirming exit.
 *
 */

internal class ExitConfirmListener(private val activity: EditPasswordActivity) : BaseDialog.OnButtonClickListener {

    override fun onClick() {
        activity.finish()
    }
}
