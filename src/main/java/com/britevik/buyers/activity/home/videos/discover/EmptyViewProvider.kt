/*
 * Looks up the fragment's status empty view in its inflated layout each time it is called.
 */
package com.britevik.buyers.activity.home.videos.discover

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView

class EmptyViewProvider(
    val fragment: DiscoverVideosFragment
) : () -> BuyerPageEmptyView {  // 状态视图
    /**
     * The `!!` throws if rootView is still null, so call this only after the view is created.
     */
    override fun invoke(): BuyerPageEmptyView = fragment.rootView!!.findViewById(R.id.ev_status)
}
