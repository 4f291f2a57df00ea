/*
 * Supplies the activity's common_title_back_button ImageView as a function result, calling
 * findViewById again on each invocation.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class BackButtonFinder(
        private val activity: ChooseCategoriesActivity
) : () -> ImageView {

    override fun invoke(): ImageView = activity.findViewById(R.id.common_title_back_button)

}
