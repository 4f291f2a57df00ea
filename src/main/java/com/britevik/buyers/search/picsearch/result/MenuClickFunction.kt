/*
 * A function object that forwards a clicked view to the activity's menuClick.
 */
package com.britevik.buyers.search.picsearch.result

import android.view.View

internal class MenuClickFunction(private val activity: PicSearchResultActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        activity.menuClick(v)
    }
}
