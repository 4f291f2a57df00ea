/*
 * Finds the tab strip in the activity by its id again on every invoke.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.buyers.search.R
import com.britevik.widget.PagerSlidingTabStrip

internal class TabStripFinder(private val activity: PicSearchResultActivity) : Function0<PagerSlidingTabStrip> {
    override fun invoke(): PagerSlidingTabStrip = activity.findViewById(R.id.tabs)

}
