/*
 * Wraps the lookup of the progress-bar layout in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.view.View
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ProgressbarLayoutFinder(val activity: ContactInfoActivity) : Lambda<View>(0),
    Function0<View> {
    override fun invoke(): View {
        // Typed only as View, so callers get no layout-specific methods without a cast.
        return activity.findViewById<View>(R.id.progressbar_layout)
    }
}
