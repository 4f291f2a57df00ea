/*
 * Looks up the activity's common title TextView again on every call instead of caching it.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class CommonTitleViewProvider(private val activity: ChooseCategoriesActivity) : () -> TextView {

    override fun invoke(): TextView =
            activity.findViewById(R.id.common_title_name) as TextView

}
