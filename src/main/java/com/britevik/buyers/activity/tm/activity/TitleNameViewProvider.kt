/*
 * Finds the title name TextView in the contact info activity on each invocation.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class TitleNameViewProvider(private val activity: ContactInfoActivity) : () -> TextView {
    override fun invoke() = activity.findViewById<TextView>(R.id.common_title_name)
}
