/*
 * Looks up the search_result_content ConstraintLayout in the given activity on every invocation,
 * with no caching.
 */
package com.britevik.buyers.search.picsearch.result

import android.support.constraint.ConstraintLayout
import com.britevik.buyers.search.R

private class ContentLayoutFinder(
        private val activity: PicSearchResultActivity)
    : () -> ConstraintLayout {

    override fun invoke(): ConstraintLayout {
        return activity.findViewById(R.id.search_result_content)
    }
}
