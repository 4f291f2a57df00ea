/*
 * Wraps the lookup of the member text view in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.TextView
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class TvMemberFinder(val activity: ContactInfoActivity) : Lambda<TextView>(0), Function0<TextView> {
    override fun invoke(): TextView {
        // Nothing is kept between calls; each one searches the activity's inflated layout again.
        return activity.findViewById<TextView>(R.id.tv_member)
    }
}
