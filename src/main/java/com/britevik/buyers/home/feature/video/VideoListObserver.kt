/*
 * Hands each new paged list to the adapter, which diffs it against the current one and updates the
 * rows.
 */
package com.britevik.buyers.home.feature.video

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList
import com.britevik.buyers.home.module.video.VideoItem

internal class VideoListObserver(private val adapter: VideoAdapter) : Observer<PagedList<VideoItem>> {
    override fun onChanged(list: PagedList<VideoItem>?) {
        adapter.submitList(list)
    }
}
