/*
 * Looks up the search progress view from the activity's layout; the generic findViewById call
 * types the result as PicSearchProgressView.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.buyers.search.R
import com.britevik.buyers.search.view.PicSearchProgressView

internal class SearchProgressLazy(private val activity: PicSearchResultActivity) : () -> PicSearchProgressView {
    override fun invoke(): PicSearchProgressView {
        return activity.findViewById<PicSearchProgressView>(R.id.search_progress_layout)
    }

}
