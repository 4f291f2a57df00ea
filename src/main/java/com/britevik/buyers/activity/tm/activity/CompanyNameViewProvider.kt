/*
 * Finds the company name TextView in the contact info activity on each invocation.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class CompanyNameViewProvider(private val activity: ContactInfoActivity) : () -> TextView {
    override fun invoke() = activity.findViewById<TextView>(R.id.tv_company_name)
}
