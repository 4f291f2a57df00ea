/*
 * Handles a tap on the two-level catalog option in an item's popup. It closes the popup, builds a
 * tracking request with the video URL and shows a non-cancelable loading dialog. It then refreshes
 * the item through the fragment by the two-level catalog code, with a toast callback naming that
 * catalog.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.popup.PopupWindowManager
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.widget.dialog.ProgressDialogManager
import com.britevik.widget.common.analytics.EventTracker

class TwoLevelCatalogClickListener(
    val fragment: DiscoverVideosFragment,
    val item: VideoListItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Set before dismiss() so that this listener handles the close triggered on the next line.
        PopupWindowManager.getInstance().onDismissListener = TwoLevelCatalogDismissListener(this)
        PopupWindowManager.getInstance().dismiss()
        EventTracker
            .buildRequestFromPairs(
                "240028",
                "T0035",
                item.azureVideoUrl
            )
        ProgressDialogManager.getInstance().showNotCancelable(
            fragment.context,
            fragment.getString(R.string.loading)
        )
        fragment.refreshItemAfterAction(item, null, item.twoLevelCatalogCode, TwoLevelUnfollowToast(this))
    }
}
