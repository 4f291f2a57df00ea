/*
 * Shows one anchored dropdown popup at a time and keeps it in popupWindow so dismiss() can close
 * it. The popup's dismiss listener resets the activity window's alpha and clears the stored
 * reference.
 */
package com.britevik.buyers.widget.product.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.PopupWindow

object PopupHelper {

    private var popupWindow: PopupWindow? = null

    fun show(context: Context, contentView: View, anchor: View?, width: Int, height: Int, x: Int, y: Int): PopupWindow? {
        // Without an anchor nothing is shown and null is returned.
        if (anchor == null) return null

        val window = PopupWindow(contentView, width, height)
        this.popupWindow = window
        this.popupWindow?.isTouchable = true
        this.popupWindow?.isFocusable = true
        // A background together with outside-touchable lets a tap outside the popup close it.
        this.popupWindow?.setBackgroundDrawable(BitmapDrawable(context.resources))
        this.popupWindow?.isOutsideTouchable = true
        val dismissListener = PopupDismissListener(context)
        this.popupWindow?.setOnDismissListener {
            dismissListener.onDismiss()
            // The identity check stops an older popup closing late from clearing a newer one
            // stored by a later show().
            if (this.popupWindow === window) this.popupWindow = null
        }
        this.popupWindow?.showAsDropDown(anchor, x, y)

        return popupWindow
    }

    internal fun applyWindowAlpha(activity: Activity, alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }

    fun dismiss() {
        this.popupWindow?.dismiss()
        this.popupWindow = null
    }

}
