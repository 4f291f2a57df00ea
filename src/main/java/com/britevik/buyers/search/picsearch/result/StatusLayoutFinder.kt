/*
 * Finds the search status layout in the activity by id each time it is invoked.
 */
package com.britevik.buyers.search.picsearch.result

import android.view.View
import com.britevik.buyers.search.R

internal class StatusLayoutFinder(private val activity: PicSearchResultActivity) : Function0<View> {
    override fun invoke(): View {
        return activity.findViewById(R.id.search_status_layout)
    }

}
