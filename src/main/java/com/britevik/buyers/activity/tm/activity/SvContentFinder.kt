/*
 * Wraps the lookup of the content view in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.view.View
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SvContentFinder(val activity: ContactInfoActivity) : Lambda<View>(0), Function0<View> {
    override fun invoke(): View {
        // Returned as a plain View; the search repeats on every invoke.
        return activity.findViewById<View>(R.id.sv_content)
    }
}
