/*
 * Returns the result drawer's shadow view from the activity's layout, looked up anew on each call.
 */
package com.britevik.buyers.search.picsearch.result

import android.view.View
import com.britevik.buyers.search.R

internal class ResultDrawerShadowLazy(private val activity: PicSearchResultActivity) : () -> View {
    override fun invoke(): View {
        return activity.findViewById<View>(R.id.search_result_drawer_shadow)
    }
}
