package com.britevik.buyers.activity.search.result.filter

import android.view.View

class FilterClickListener(private val layout: FilterLayout) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        // The category row's click opens the category choices.
        layout.showCatalogChoose()
    }
}
