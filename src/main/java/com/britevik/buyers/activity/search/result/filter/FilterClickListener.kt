package com.britevik.buyers.activity.search.result.filter

import android.view.View

class FilterClickListener(private val layout: FilterLayout) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        // Every click toggles the layout; the clicked view is not used.
        layout.toggle()
    }
}
