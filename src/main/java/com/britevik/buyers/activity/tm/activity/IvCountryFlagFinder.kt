/*
 * Wraps the lookup of the country-flag image in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.ImageView
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class IvCountryFlagFinder(val activity: ContactInfoActivity) : Lambda<ImageView>(0),
    Function0<ImageView> {
    override fun invoke(): ImageView {
        // The search runs on every call and only works once the activity's layout is set.
        return activity.findViewById<ImageView>(R.id.iv_country_flag)
    }
}
