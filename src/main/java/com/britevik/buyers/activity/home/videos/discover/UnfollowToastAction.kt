/*
 * Callback that UnfollowClickListener hands to refreshItemAfterAction; it shows the after-unfollow
 * text toast for 2000 ms.
 */
package com.britevik.buyers.activity.home.videos.discover

import com.britevik.buyers.activity.R
import com.britevik.common.log.ToastUtil

class UnfollowToastAction(private val listener: UnfollowClickListener) : () -> Unit {
    override fun invoke() {
        ToastUtil.showTextToast(listener.fragment.context,
                listener.fragment.getString(R.string.after_unfollow_video_toast), 2000)
    }
}
