/*
 * Enables the fragment's pull-to-refresh only while the app bar is fully expanded, at offset zero
 * or above.
 */
package com.britevik.buyers.activity.home.fragment

import android.support.design.widget.AppBarLayout

class AppBarOffsetListener(private val fragment: HomeFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        fragment.refreshView.isEnabled = verticalOffset >= 0
    }
}
