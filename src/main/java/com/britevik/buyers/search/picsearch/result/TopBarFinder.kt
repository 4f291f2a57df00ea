/*
 * Finds the result top bar in the activity by id each time it is invoked.
 */
package com.britevik.buyers.search.picsearch.result

import android.widget.RelativeLayout
import com.britevik.buyers.search.R

internal class TopBarFinder(private val activity: PicSearchResultActivity) : Function0<RelativeLayout> {
    override fun invoke() = activity.findViewById<RelativeLayout>(R.id.search_result_top_bar)

}
