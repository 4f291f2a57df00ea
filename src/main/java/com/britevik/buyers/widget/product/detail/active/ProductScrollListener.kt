/*
 * Shows and fades the fragment's toolbar as the content list scrolls, driven by how far the first
 * item has moved.
 */
package com.britevik.buyers.widget.product.detail.active

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class ProductScrollListener(private val fragment: ProductDetailActiveFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Cast throws unless the manager is a GridLayoutManager; once item 0 is detached this is
        // null and the toolbar keeps its last state.
        val location = (recyclerView.layoutManager as GridLayoutManager).findViewByPosition(0)
        location?.let {
            if (it.y == 0f) {
                fragment.toolBar.visibility = View.GONE
            } else {
                fragment.toolBar.visibility = View.VISIBLE
                // Example: with the first item at y = -250 the alpha is 0.5; at y = -500 it
                // reaches 1.
                fragment.toolBar.alpha = Math.abs(it.y / 500)
            }
        }
    }

}
