/*
 * Resolves the post form container in a PostInSearchResultFragment's current view on each call;
 * with no view, the cast throws.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import android.widget.LinearLayout

import com.britevik.buyers.widget.rfq.R

internal class PostLayoutLookup(private val fragment: PostInSearchResultFragment)
    : Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        return fragment.view?.findViewById<View>(R.id.widget_rfq_post_layout) as LinearLayout
    }

}
