/*
 * Keeps the indicator view moving with the list by shifting its top margin against each vertical
 * scroll delta.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout

internal class CategoryScrollListener(private val owner: ChooseCategoriesPresenter) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val params = owner.view.indicateView.layoutParams as LinearLayout.LayoutParams
        // With dy = 30 a 100px margin becomes 70px, and nothing stops it going negative.
        val margin = params.topMargin - dy
        params.topMargin = margin
        owner.view.indicateView.layoutParams = params
    }

}
