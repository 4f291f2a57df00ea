/*
 * Each invocation fetches the quantity EditText from the fragment's current view. The cast throws
 * when the view is absent.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import android.widget.EditText
import com.britevik.buyers.widget.rfq.R

internal class QuantityFinder(private val fragment: BaseRfqPostFragment) :
    () -> EditText {
    override fun invoke(): EditText =
        fragment.view?.findViewById<View>(R.id.widget_rfq_post_quantity) as EditText
}
