/*
 * Supplies the activity's rv_sec_cat RecyclerView as a function result, calling findViewById again
 * on each invocation.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

internal class SecCatRecyclerFinder(
        private val activity: ChooseCategoriesActivity
) : () -> RecyclerView {

    override fun invoke(): RecyclerView = activity.findViewById(R.id.rv_sec_cat)

}
