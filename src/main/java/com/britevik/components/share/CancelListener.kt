/*
 * Reports every cancel of the share dialog as onCancel, whether it comes from the cancel text or
 * from elsewhere.
 */
package com.britevik.components.share

import android.content.DialogInterface

internal class CancelListener(private val outer: ShareDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        outer.shareListener.onCancel()
    }
}
