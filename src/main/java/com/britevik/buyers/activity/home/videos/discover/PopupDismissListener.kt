/*
 * When the popup closes, animates the window alpha of the fragment's context from 0.7 back to 1;
 * that context must be an Activity.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.app.Activity
import android.widget.PopupWindow
import com.britevik.buyers.activity.message.PopupHelper

class PopupDismissListener(private val listener: TwoLevelCatalogClickListener) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        PopupHelper.getInstance().animateWindowAlpha(listener.fragment.context as Activity, 0.7f, 1f)
    }
}
