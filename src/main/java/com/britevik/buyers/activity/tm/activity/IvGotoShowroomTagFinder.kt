/*
 * Wraps the lookup of the go-to-showroom tag image in ContactInfoActivity as a zero-argument
 * function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.ImageView
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class IvGotoShowroomTagFinder(val activity: ContactInfoActivity) : Lambda<ImageView>(0),
    Function0<ImageView> {
    override fun invoke(): ImageView {
        // Each invoke searches again, so it should run only after the activity's layout exists.
        return activity.findViewById<ImageView>(R.id.iv_goto_showroom_tag)
    }
}
