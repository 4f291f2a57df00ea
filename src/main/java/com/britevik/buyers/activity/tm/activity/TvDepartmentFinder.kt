/*
 * Wraps the lookup of the department text view in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.TextView
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class TvDepartmentFinder(val activity: ContactInfoActivity) : Lambda<TextView>(0),
    Function0<TextView> {
    override fun invoke(): TextView {
        // No caching: every invoke searches the activity's current layout for this id.
        return activity.findViewById<TextView>(R.id.tv_department)
    }
}
