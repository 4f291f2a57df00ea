/*
 * Resolves, on each call, the empty-results tip TextView in a PostInSearchResultFragment's current
 * view; with no view, the cast throws.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R

internal class EmptyTipsViewLookup(private val fragment: PostInSearchResultFragment)
    : Function0<TextView> {
    override fun invoke(): TextView {
        return fragment.view?.findViewById<View>(R.id.widget_rfq_search_result_empty_tips) as TextView
    }

}
