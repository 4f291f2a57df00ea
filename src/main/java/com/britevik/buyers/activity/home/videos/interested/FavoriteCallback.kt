/*
 * Receives the result of a favorite toggle started by a FavoriteClickListener and writes it back
 * into that listener's item and player.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.app.Activity
import com.britevik.buyers.activity.favorite.FavoriteContracts
import com.britevik.common.log.ToastUtil

class FavoriteCallback internal constructor(private val parent: FavoriteClickListener) : FavoriteContracts.ItemFavoriteListener {
    override fun onItemUpdated(type: Int, data: Any?) {
        // data must be a non-null Boolean holding the new favorite state, or the cast throws; the
        // player is then set from the item so the two agree.
        parent.item.setFavorite(data as Boolean)
        parent.player.setFavorite(parent.item.isFavorite)
    }

    override fun onItemUpdateError(code: String?, msg: String?) {
        ToastUtil.showLongToast(parent.player.context, msg)
    }

    override fun registerView(activity: FavoriteContracts.FavoriteActions?) {

    }

    override fun getActivity(): Activity? {
        // Goes through the adapter's fragment, so this is null while that fragment has no
        // activity.
        return parent.adapter.view.getFragment().activity
    }

}
