/*
 * Each invocation fetches the unit TextView from the fragment's current view. The cast throws when
 * no view exists.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import android.widget.TextView
import com.britevik.buyers.widget.rfq.R

internal class UnitFinder(private val fragment: BaseRfqPostFragment) :
    () -> TextView {
    override fun invoke(): TextView =
        fragment.view?.findViewById<View>(R.id.widget_rfq_post_unit) as TextView
}
