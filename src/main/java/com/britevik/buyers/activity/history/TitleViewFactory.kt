/*
 * Supplies the activity's title TextView, looking it up by view id on each call.
 */
package com.britevik.buyers.activity.history

import android.widget.TextView
import com.britevik.buyers.activity.R

class TitleViewFactory(private val activity: ProductHistoryActivity) : () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.common_title_name)
    }
}
