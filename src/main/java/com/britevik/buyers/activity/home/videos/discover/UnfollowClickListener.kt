/*
 * Handles the unfollow button in a popup. It closes the popup, shows a non-cancelable loading
 * dialog and records an analytics event with the video URL. It then asks the fragment to refresh
 * the item, with a toast callback for afterwards.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.message.PopupHelper
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.LoadingDialog

class UnfollowClickListener(val fragment: DiscoverVideosFragment, val item: VideoListItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dismiss listener is set before dismiss so that this dismissal restores the window
        // alpha through UnfollowDismissListener.
        PopupHelper.getInstance().setOnDismissListener(UnfollowDismissListener(this))
        PopupHelper.getInstance().dismiss()

        LoadingDialog.getInstance().showNotCancelable(fragment.context, fragment.getString(R.string.loading))

        AnalyticsTracker.buildRequestFromPairs(
                "240026",
                "T0035", item.azureVideoUrl)

        fragment.refreshItemAfterAction(item, item.productId, null, UnfollowToastAction(this))
    }
}
