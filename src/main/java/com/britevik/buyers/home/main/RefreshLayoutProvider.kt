/*
 * Looks up the home_refresh SwipeRefreshLayout in the fragment's view on every call. The fragment
 * reference is public here, and the cast throws when the view is missing.
 */
package com.britevik.buyers.home.main

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.britevik.buyers.home.R

internal class RefreshLayoutProvider(val fragment: MainFragment) : () -> SwipeRefreshLayout {

    override fun invoke(): SwipeRefreshLayout {
        return fragment.view?.findViewById<View>(R.id.home_refresh) as SwipeRefreshLayout
    }
}
