/*
 * Finds the btn_submit TextView in the fragment's current view on each call; the cast throws if no
 * view exists.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R

internal class SubmitButtonLookup(private val fragment: PostInSearchResultFragment)
    : Function0<TextView> {
    override fun invoke(): TextView {
        return fragment.view?.findViewById<View>(R.id.btn_submit) as TextView
    }
}
