/*
 * Finds the company layout, whose clicks open the company page, on each invocation.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.LinearLayout
import com.britevik.buyers.activity.R

internal class CompanyLayoutProvider(private val activity: ContactInfoActivity) : () -> LinearLayout {
    override fun invoke() = activity.findViewById<LinearLayout>(R.id.ll_company)
}
