/*
 * Gives each grid position the span count reported by the main list adapter, falling back to one
 * span while the fragment has no adapter.
 */
package com.britevik.buyers.home.main

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager

class HeaderSpanSizeLookup(private val activity: FragmentActivity, private val fragment: MainFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return fragment.mainListAdapter?.getSpanSize(position) ?: 1
    }
}
