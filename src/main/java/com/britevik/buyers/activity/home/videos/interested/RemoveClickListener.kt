/*
 * Click handler that hands its bound item to the adapter's shareVideoItem.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.view.View
import com.britevik.buyers.activity.module.home.VideoListItem

internal class RemoveClickListener(private val adapter: InterestedVideosAdapter, private val item: VideoListItem) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.shareVideoItem(item)
    }
}
