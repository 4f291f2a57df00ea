/*
 * Makes the host window fully opaque again when a popup closes; the context given must be an
 * Activity, or the cast fails.
 */
package com.britevik.buyers.widget.product.popup

import android.app.Activity
import android.content.Context
import android.widget.PopupWindow

internal class PopupDismissListener constructor(private val activity: Context) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        val window = this.activity as Activity
        PopupHelper.applyWindowAlpha(window, 1.0f)
    }
}
