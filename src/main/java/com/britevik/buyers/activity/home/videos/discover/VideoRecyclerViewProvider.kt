package com.britevik.buyers.activity.home.videos.discover

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

class VideoRecyclerViewProvider(
    val fragment: DiscoverVideosFragment
) : () -> RecyclerView {  // 视频列表
    /**
     * Throws NullPointerException if rootView is not set. The view is looked up on every call.
     */
    override fun invoke(): RecyclerView = fragment.rootView!!.findViewById(R.id.rv_videos)
}
