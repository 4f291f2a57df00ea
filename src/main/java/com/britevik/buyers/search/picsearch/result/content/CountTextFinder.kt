/*
 * Finds the search_result_count TextView inside the given SearchResultCountView on each
 * invocation.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.widget.TextView
import com.britevik.buyers.search.R

private class CountTextFinder(
        private val view: SearchResultCountView)
    : () -> TextView {

    override fun invoke(): TextView {
        return view.findViewById(R.id.search_result_count)
    }
}
