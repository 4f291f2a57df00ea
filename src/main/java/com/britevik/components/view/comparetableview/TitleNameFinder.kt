/*
 * Finds the common title text view in the compare table activity layout by id.
 */
package com.britevik.components.view.comparetableview

import android.widget.TextView
import com.britevik.components.R

internal class TitleNameFinder(private val activity: CompareTableActivity) : Function0<TextView> {
    override fun invoke(): TextView = activity.findViewById(R.id.common_title_name)
}
