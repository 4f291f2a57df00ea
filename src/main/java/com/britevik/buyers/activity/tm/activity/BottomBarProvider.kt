/*
 * Finds the bottom bar view in the contact info activity on every invocation.
 */
package com.britevik.buyers.activity.tm.activity

import android.view.View
import com.britevik.buyers.activity.R

internal class BottomBarProvider(private val activity: ContactInfoActivity) : () -> View {
    override fun invoke() = activity.findViewById<View>(R.id.fl_bottom)
}
