/*
 * Looks up the fragment's refreshView on each call; the cast needs the fragment's view to exist
 * and to hold that view.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.britevik.buyers.search.R

internal class SwipeRefreshProvider(private val owner: PicSearchResultContentFragment) : () -> SwipeRefreshLayout {
    override fun invoke(): SwipeRefreshLayout = owner.view?.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
}
