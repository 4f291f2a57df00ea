/*
 * On popup dismissal, animates the fragment's Activity window alpha from 0.7 back to 1; the cast
 * fails if the context is no Activity.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.app.Activity
import android.widget.PopupWindow
import com.britevik.buyers.activity.message.PopupHelper

class UnfollowDismissListener(private val listener: UnfollowClickListener) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        PopupHelper.getInstance().animateWindowAlpha(listener.fragment.context as Activity, 0.7f, 1f)
    }
}
