/*
 * A stateless dialog button listener that exits the whole app through ActivityStack when clicked.
 */
package com.britevik.buyers.activity.home

import com.britevik.business.base.ActivityStack
import com.britevik.widget.dialog.BaseDialog

internal object ExitDialogListener : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        ActivityStack.instance.exitApp()
    }
}
