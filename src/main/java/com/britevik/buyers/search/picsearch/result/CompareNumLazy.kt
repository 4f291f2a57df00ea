/*
 * Returns the compare-count text view from the activity's layout, looked up anew on each call.
 */
package com.britevik.buyers.search.picsearch.result

import android.widget.TextView
import com.britevik.buyers.search.R

internal class CompareNumLazy(private val activity: PicSearchResultActivity) : () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById<TextView>(R.id.compare_num)
    }
}
