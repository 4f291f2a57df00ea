/*
 * Tracks the most recently shown popup. showPopup anchors a touchable, focusable window below a
 * view, and the window closes on outside touches. Dismissing the popup restores the window alpha,
 * and dismissPopup closes it and forgets it.
 */
package com.britevik.buyers.widget.rfq.status

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.PopupWindow

object PopupHelper {

    private var popupWindow : PopupWindow?=null

    fun showPopup(context: Context, contentView : View, parentView: View?,
                   windowWidth: Int, windowHeight: Int, xOff: Int, yOff: Int): PopupWindow? {
        if (parentView == null) {
            return null
        }

        popupWindow = PopupWindow(contentView, windowWidth, windowHeight)
        popupWindow?.isTouchable = true
        popupWindow?.isFocusable = true

        // An empty background drawable is set so that outside touches can dismiss the window.
        popupWindow?.setBackgroundDrawable(BitmapDrawable(context.getResources()))
        popupWindow?.isOutsideTouchable = true

        // Captured so that dismissing an older window does not clear the reference to a newer one.
        val shown = popupWindow
        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // The context must be an Activity, or this cast throws when the popup is
                // dismissed.
                applyWindowAlpha(context as Activity, 1f)
                if (popupWindow === shown) {
                    popupWindow = null
                }
            }
        })
        popupWindow?.showAsDropDown(parentView,  xOff,  yOff)
        return popupWindow
    }

    private fun applyWindowAlpha(activity: Activity, alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }

    fun dismissPopup() {
        popupWindow ?: return
        popupWindow?.dismiss()
        popupWindow = null
    }
}
