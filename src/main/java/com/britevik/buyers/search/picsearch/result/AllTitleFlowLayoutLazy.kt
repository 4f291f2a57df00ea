/*
 * Looks up the all-titles flow layout in the activity's view tree on each invocation, so it needs
 * the content view already set.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.buyers.search.R
import com.britevik.widget.common.view.flowlayout.FlowLayout

internal class AllTitleFlowLayoutLazy(private val activity: PicSearchResultActivity) : () -> FlowLayout {
    override fun invoke(): FlowLayout {
        return activity.findViewById<FlowLayout>(R.id.all_title_flowlayout)
    }

}
