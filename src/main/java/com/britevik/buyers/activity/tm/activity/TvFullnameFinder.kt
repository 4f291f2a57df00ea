/*
 * Wraps the lookup of the full-name text view in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.TextView
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class TvFullnameFinder(val activity: ContactInfoActivity) : Lambda<TextView>(0),
    Function0<TextView> {
    override fun invoke(): TextView {
        // Each invoke repeats the search, so call it only after the layout is set.
        return activity.findViewById<TextView>(R.id.tv_fullname)
    }
}
