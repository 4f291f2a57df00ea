/*
 * Finds the special tab container in the activity by id on each invoke, with no caching.
 */
package com.britevik.buyers.search.picsearch.result

import android.widget.RelativeLayout
import com.britevik.buyers.search.R

internal class SpecialTabLayoutFinder(private val activity: PicSearchResultActivity) : Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.special_tab_relativelayout)
    }

}
