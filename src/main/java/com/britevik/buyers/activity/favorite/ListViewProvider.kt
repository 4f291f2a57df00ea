/*
 * Lazy initializer that finds the list view in the fragment's view; it throws if that view does
 * not exist yet.
 */
package com.britevik.buyers.activity.favorite

import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.activity.R

class ListViewProvider(private val fragment: BaseFavoriteFragment<*, *>) : () -> RecyclerView {
    override fun invoke(): RecyclerView {
        return fragment.view?.findViewById<View>(R.id.list_view) as RecyclerView
    }
}
