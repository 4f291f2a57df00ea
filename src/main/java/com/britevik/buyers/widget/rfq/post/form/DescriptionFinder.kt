/*
 * Each invocation fetches the description input, a ScrollEditText, from the fragment's current
 * view. The cast throws when no view exists.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.view.ScrollEditText

internal class DescriptionFinder(private val fragment: BaseRfqPostFragment) :
    () -> ScrollEditText {
    override fun invoke(): ScrollEditText =
        fragment.view?.findViewById<View>(R.id.widget_rfq_post_description) as ScrollEditText
}
