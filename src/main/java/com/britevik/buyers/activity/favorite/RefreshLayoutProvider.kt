/*
 * Lazy initializer that finds the swipe-refresh layout in the fragment's view; the cast throws if
 * that view does not exist yet.
 */
package com.britevik.buyers.activity.favorite

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.britevik.buyers.activity.R

class RefreshLayoutProvider(private val fragment: BaseFavoriteFragment<*, *>) : () -> SwipeRefreshLayout {
    override fun invoke(): SwipeRefreshLayout {
        return fragment.view?.findViewById<View>(R.id.swipe_refresh) as SwipeRefreshLayout
    }
}
