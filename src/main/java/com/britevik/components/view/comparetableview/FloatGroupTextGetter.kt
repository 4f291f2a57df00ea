/*
 * Each call looks up the floating group-name TextView in the given activity.
 */
package com.britevik.components.view.comparetableview

import android.widget.TextView
import com.britevik.components.R

internal class FloatGroupTextGetter(private val activity: CompareTableActivity) : () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_float_group)
    }
}
