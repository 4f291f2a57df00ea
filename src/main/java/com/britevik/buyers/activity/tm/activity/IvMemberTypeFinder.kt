/*
 * Wraps the lookup of the member-type image in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.ImageView
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class IvMemberTypeFinder(val activity: ContactInfoActivity) : Lambda<ImageView>(0),
    Function0<ImageView> {
    override fun invoke(): ImageView {
        // Nothing is stored, so every call repeats the search against the inflated layout.
        return activity.findViewById<ImageView>(R.id.iv_member_type)
    }
}
