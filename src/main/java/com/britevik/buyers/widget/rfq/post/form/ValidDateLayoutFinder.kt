/*
 * Each invocation fetches the valid-date ConstraintLayout from the fragment's current view. The
 * cast throws if the fragment has no view.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.support.constraint.ConstraintLayout
import android.view.View
import com.britevik.buyers.widget.rfq.R

internal class ValidDateLayoutFinder(private val fragment: BaseRfqPostFragment) :
    () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout =
        fragment.view?.findViewById<View>(R.id.widget_rfq_post_valid_date_layout) as ConstraintLayout
}
