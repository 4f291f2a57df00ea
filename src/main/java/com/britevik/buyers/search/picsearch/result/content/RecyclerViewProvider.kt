/*
 * Looks up the fragment's listView RecyclerView on each call; the cast needs the fragment's view
 * to exist and to hold that view.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.search.R

internal class RecyclerViewProvider(private val owner: PicSearchResultContentFragment) : () -> RecyclerView {
    override fun invoke(): RecyclerView = owner.view?.findViewById<View>(R.id.listView) as RecyclerView
}
