package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.senierr.adapter.a.e_2

/**
 * 视频列表中Item内部View点击监听，弹出操作菜单
 */
class VideoChildViewClickListener(
    private val fragment: DiscoverVideosFragment
) : com.senierr.adapter.a.j_2.a_2() {

    /**
     * position is passed through unchanged, so it must still match the adapter data.
     */
    override fun a(viewHolder: e_2?, view: View, position: Int) {
        fragment.showUnfollowPopup(position, view)
    }
}
