/*
 * Callback for the two-level catalog refresh that shows the unfollow toast with the item's
 * two-level catalog name, using a duration of 2000.
 */
package com.britevik.buyers.activity.home.videos.discover

import com.britevik.buyers.activity.R
import com.britevik.common.log.ToastUtil

class TwoLevelUnfollowToast(private val owner: TwoLevelCatalogClickListener) : () -> Unit {
    override fun invoke() {
        ToastUtil.showToastWithDuration(
            owner.fragment.context,
            owner.fragment.getString(R.string.after_unfollow_cat_toast, owner.item.twoLevelCatalogName),
            2000
        )
    }
}
