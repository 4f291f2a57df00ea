/*
 * Wraps the lookup of the mobile-number text view in ContactInfoActivity as a zero-argument
 * function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.TextView
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class TvMobileFinder(val activity: ContactInfoActivity) : Lambda<TextView>(0), Function0<TextView> {
    override fun invoke(): TextView {
        // The search reruns on every invoke and needs the activity's layout already set.
        return activity.findViewById<TextView>(R.id.tv_mobile)
    }
}
