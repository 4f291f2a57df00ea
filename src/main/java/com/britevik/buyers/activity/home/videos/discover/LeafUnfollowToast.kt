/*
 * Callback for the leaf-catalog refresh that shows the unfollow toast with the item's leaf catalog
 * name, using a duration of 2000.
 */
package com.britevik.buyers.activity.home.videos.discover

import com.britevik.buyers.activity.R
import com.britevik.common.log.ToastUtil

class LeafUnfollowToast(private val owner: LeafCatalogClickListener) : () -> Unit {
    override fun invoke() {
        ToastUtil.showToastWithDuration(
            owner.fragment.context,
            owner.fragment.getString(R.string.after_unfollow_cat_toast, owner.item.leafCatalogName),
            2000
        )
    }
}
