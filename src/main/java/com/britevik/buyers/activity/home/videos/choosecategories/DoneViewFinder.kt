/*
 * Supplies the activity's tv_done TextView as a function result, calling findViewById on each
 * invocation.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class DoneViewFinder(
        private val activity: ChooseCategoriesActivity
) : () -> TextView {

    override fun invoke(): TextView = activity.findViewById(R.id.tv_done)

}
