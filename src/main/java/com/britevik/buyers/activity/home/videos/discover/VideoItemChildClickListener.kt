/*
 * Turns a tap on a child view of a video row into a call to the fragment's handleVideoAction. The
 * item is read at that row's position from the adapter's data list.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.britevik.buyers.activity.module.home.VideoListItem
import com.senierr.adapter.internal.ViewHolder

/**
 * 视频列表中Item内部View点击监听
 */
class VideoItemChildClickListener(
    private val fragment: DiscoverVideosFragment
) : com.senierr.adapter.internal.ViewHolderWrapper.OnChildClickListener() {

    override fun onClick(viewHolder: ViewHolder?, view: View?, position: Int) {
        val adapter = fragment.multiTypeAdapter
        val data = adapter.getDataList()
        // Assumes the row holds a VideoListItem; any other item type throws ClassCastException
        // here.
        val item = data[position] as VideoListItem
        fragment.handleVideoAction(item)
    }
}
