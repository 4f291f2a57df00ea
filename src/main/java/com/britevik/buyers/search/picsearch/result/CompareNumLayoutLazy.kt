/*
 * Returns the layout that holds the compare count from the activity's view tree, looked up anew on
 * each call.
 */
package com.britevik.buyers.search.picsearch.result

import android.widget.RelativeLayout
import com.britevik.buyers.search.R

internal class CompareNumLayoutLazy(private val activity: PicSearchResultActivity) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return activity.findViewById<RelativeLayout>(R.id.compare_num_layout)
    }
}
