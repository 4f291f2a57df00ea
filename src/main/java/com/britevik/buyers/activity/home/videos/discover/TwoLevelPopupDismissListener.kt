/*
 * Attached by the leaf-catalog click handler: when its popup closes, it animates the host window's
 * alpha from 0.7 back to 1.0.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.app.Activity
import android.widget.PopupWindow
import com.britevik.buyers.activity.popup.PopupWindowManager

class TwoLevelPopupDismissListener(private val owner: LeafCatalogClickListener) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        // Requires the fragment's context to be an Activity, or the cast throws.
        PopupWindowManager.getInstance().animateWindowAlpha(
            owner.fragment.context as Activity,
            0.7f,
            1.0f
        )
    }
}
