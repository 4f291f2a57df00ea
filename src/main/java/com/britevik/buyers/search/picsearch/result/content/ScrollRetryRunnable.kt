/*
 * Page request posted by ScrollListener. When run, it starts the search with the fragment's
 * category, imgId and feature as they are at that moment.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.support.v7.widget.RecyclerView

internal class ScrollRetryRunnable(private val owner: ScrollListener, private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        owner.owner.presenter.startSearch(owner.owner.category, owner.owner.imgId, owner.owner.feature)
    }
}
