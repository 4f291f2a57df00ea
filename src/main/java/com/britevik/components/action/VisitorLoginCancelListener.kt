/*
 * Dialog button listener that runs loginAction; VisitorChatManager attaches it to confirm.
 */
package com.britevik.components.action

import com.britevik.widget.dialog.BaseDialog

internal class VisitorLoginCancelListener(private val loginAction: () -> Unit) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        loginAction()
    }
}
