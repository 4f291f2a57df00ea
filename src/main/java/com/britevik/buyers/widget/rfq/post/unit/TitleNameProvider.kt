/*
 * Looks up the activity's title-bar name TextView by resource id on each invocation.
 */
package com.britevik.buyers.widget.rfq.post.unit

import android.widget.TextView
import com.britevik.buyers.widget.rfq.R

/**
 * Find Title TextView
 */
internal class TitleNameProvider(private val activity: QuantityUnitActivity) : () -> TextView {
    override fun invoke(): TextView = activity.findViewById(R.id.common_title_name)
}
