/*
 * Runs when a video item's popup closes. It builds a tracking request from the item's video URL,
 * then animates the host window's alpha from 0.7 back to 1.0 to undo the dimming.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.app.Activity
import android.widget.PopupWindow
import com.britevik.buyers.activity.popup.PopupWindowManager
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.widget.common.analytics.EventTracker

class ItemPopupDismissListener(
    val fragment: DiscoverVideosFragment,
    val item: VideoListItem
): PopupWindow.OnDismissListener {
    override fun onDismiss() {
        EventTracker
            .buildRequestFromPairs(
                "240029",
                "T0035",
                item.azureVideoUrl
            )
        // Casting context to Activity requires the fragment to be attached to an Activity.
        PopupWindowManager.getInstance().animateWindowAlpha(
            fragment.context as Activity,
            0.7f,
            1.0f
        )
    }
}
