/*
 * Finds the body ViewPager in the activity by id again on every invoke.
 */
package com.britevik.buyers.search.picsearch.result

import android.support.v4.view.ViewPager
import com.britevik.buyers.search.R

internal class ViewPagerFinder(private val activity: PicSearchResultActivity) : Function0<ViewPager> {
    override fun invoke(): ViewPager {
        return activity.findViewById(R.id.vp_body)
    }

}
