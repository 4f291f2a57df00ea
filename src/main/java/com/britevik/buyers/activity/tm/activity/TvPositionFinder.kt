/*
 * Wraps the lookup of the position text view in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.TextView
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class TvPositionFinder(val activity: ContactInfoActivity) : Lambda<TextView>(0), Function0<TextView> {
    override fun invoke(): TextView {
        // No result is cached, so every call searches the inflated layout anew.
        return activity.findViewById<TextView>(R.id.tv_position)
    }
}
