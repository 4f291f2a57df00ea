/*
 * Handles a tap on the leaf-catalog option in an item's popup. It closes the popup, builds a
 * tracking request with the video URL and shows a non-cancelable loading dialog. It then asks the
 * fragment to refresh the item by the leaf catalog code, passing a toast callback that names that
 * catalog.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.popup.PopupWindowManager
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.widget.dialog.ProgressDialogManager
import com.britevik.widget.common.analytics.EventTracker

class LeafCatalogClickListener(
    val fragment: DiscoverVideosFragment,
    val item: VideoListItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The listener is installed before dismiss() so that this close restores the window alpha.
        PopupWindowManager.getInstance().onDismissListener = TwoLevelPopupDismissListener(this)
        PopupWindowManager.getInstance().dismiss()
        EventTracker
            .buildRequestFromPairs(
                "240027",
                "T0035",
                item.azureVideoUrl
            )
        ProgressDialogManager.getInstance().showNotCancelable(fragment.context, fragment.getString(R.string.loading))
        fragment.refreshItemAfterAction(item, null, item.leafCatalogCode, LeafUnfollowToast(this))
    }
}
