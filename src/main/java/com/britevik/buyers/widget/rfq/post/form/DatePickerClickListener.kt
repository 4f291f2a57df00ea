/*
 * A click handler that only calls the fragment's showDatePicker, whichever view was clicked.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View

internal class DatePickerClickListener(private val fragment: BaseRfqPostFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showDatePicker()
    }
}
