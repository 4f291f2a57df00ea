/*
 * Shows the fragment's scroll-to-top button while the list can still scroll upward, and hides it
 * once the list is at the top.
 */
package com.britevik.buyers.widget.product.detail.active

import android.support.v7.widget.RecyclerView
import android.view.View

class BackToTopScrollListener(private val fragment: ProductDetailActiveFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.btnScrollTop.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }
}
