/*
 * Dialog button listener that starts a visitor login with the given follow-up action;
 * VisitorChatManager attaches it to cancel.
 */
package com.britevik.components.action

import android.content.Context
import com.britevik.widget.dialog.BaseDialog

internal class VisitorLoginConfirmListener(private val context: Context, private val afterLoginAction: () -> Unit) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        VisitorChatManager.loginVisitor(context, afterLoginAction)
    }
}
