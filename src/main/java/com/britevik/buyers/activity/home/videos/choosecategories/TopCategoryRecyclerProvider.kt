/*
 * Looks up the top-category RecyclerView in the activity on every call, with its type taken from
 * the declared return type.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

internal class TopCategoryRecyclerProvider(private val activity: ChooseCategoriesActivity) :
    () -> RecyclerView {

    override fun invoke(): RecyclerView = activity.findViewById(R.id.rv_top_cat)

}
