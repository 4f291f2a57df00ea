/*
 * Supplies the activity's dl_drawer DrawerLayout as a function result, calling findViewById again
 * on each invocation.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.support.v4.widget.DrawerLayout
import com.britevik.buyers.activity.R

internal class DrawerLayoutFinder(
        private val activity: ChooseCategoriesActivity
) : () -> DrawerLayout {

    override fun invoke(): DrawerLayout = activity.findViewById(R.id.dl_drawer)

}
