/*
 * Forwards a tap on a child view inside a video row to the fragment's showUnfollowPopup, passing
 * the row position and the tapped view.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.senierr.adapter.internal.ViewHolder

/**
 * 视频列表中Item内部View点击监听，弹出操作菜单
 */
class VideoChildViewClickListener(
    private val fragment: DiscoverVideosFragment
) : com.senierr.adapter.internal.ViewHolderWrapper.OnChildClickListener() {

    override fun onClick(viewHolder: ViewHolder?, view: View?, position: Int) {
        fragment.showUnfollowPopup(position, view)
    }
}
