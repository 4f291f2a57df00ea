/*
 * Each call looks up the fl_content FrameLayout in the given activity.
 */
package com.britevik.components.view.comparetableview

import android.widget.FrameLayout
import com.britevik.components.R

internal class ContentLayoutGetter(private val activity: CompareTableActivity) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return activity.findViewById(R.id.fl_content)
    }
}
