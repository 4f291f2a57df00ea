/*
 * Looks up the fragment's swipe-to-refresh layout in its inflated layout each time it is called.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.support.v4.widget.SwipeRefreshLayout
import com.britevik.buyers.activity.R

class RefreshLayoutProvider(
    val fragment: DiscoverVideosFragment
) : () -> SwipeRefreshLayout {  // 刷新布局
    /**
     * The `!!` throws if rootView is null, so this is usable only once the view exists.
     */
    override fun invoke(): SwipeRefreshLayout = fragment.rootView!!.findViewById(R.id.srl_refresh)
}
