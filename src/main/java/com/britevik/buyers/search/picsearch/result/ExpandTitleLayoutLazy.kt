/*
 * Returns the expand-title linear layout from the activity's view tree, looked up anew on each
 * call.
 */
package com.britevik.buyers.search.picsearch.result

import android.widget.LinearLayout
import com.britevik.buyers.search.R

internal class ExpandTitleLayoutLazy(private val activity: PicSearchResultActivity) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return activity.findViewById<LinearLayout>(R.id.expand_title_layout)
    }

}
