/*
 * Click handler that passes the clicked view's context and its bound item to the adapter's
 * two-argument contactSupplier.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.view.View
import com.britevik.buyers.activity.module.home.VideoListItem

internal class DetailClickListener(
        private val adapter: InterestedVideosAdapter,
        private val item: VideoListItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.contactSupplier(v.context, item)
    }
}
