/*
 * Resets the notification guide on the fragment: clears notifySetShown, shows notifySetView only
 * while hmLlNoNetwork is GONE, and switches the turnOnTips text when app permission is needed.
 */
package com.britevik.buyers.activity.home.message

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.NotificationChecker

/**
 * 刷新引导状态回调
 *
 */
class RefreshTipsAction(private val fragment: HomeMessageFragment) : () -> Unit {
    override fun invoke() {
        // Skips all work when detached, because getString needs an attached context.
        if (!fragment.isAdded) return
        fragment.notifySetShown = false

        if (fragment.hmLlNoNetwork.visibility == View.GONE) {
            fragment.notifySetView.visibility = View.VISIBLE
        }

        if (NotificationChecker.needsAppPermission()) {
            fragment.turnOnTips.text =
                fragment.getString(R.string.go_to_app_allow_notification)
        }
    }
}
