/*
 * Returns the activity's content ViewPager from its layout each time it is invoked.
 */
package com.britevik.buyers.activity.favorite

import android.support.v4.view.ViewPager
import com.britevik.buyers.activity.R

class PagerProvider(private val activity: MyFavoriteActivity) : () -> ViewPager {
    override fun invoke(): ViewPager {
        return activity.findViewById(R.id.pager_content)
    }
}
