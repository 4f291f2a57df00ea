/*
 * Receives favourite-toggle results for a FavoriteClickListener: success stores the new state on
 * its item and player, and failure shows the error message as a long toast.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.app.Activity
import com.britevik.buyers.activity.favorite.FavoriteContracts
import com.britevik.common.log.ToastUtil

class FavoriteStateCallback internal constructor(private val holder: FavoriteClickListener) : FavoriteContracts.ItemFavoriteListener {
    override fun registerView(actions: FavoriteContracts.FavoriteActions?) {}

    override fun onItemUpdated(position: Int, data: Any?) {
        // data must be the Boolean favourite state; the position argument is not used.
        holder.item.isFavorite = data as Boolean
        holder.player.setFavorite(holder.item.isFavorite)
    }

    override fun onItemUpdateError(errorCode: String?, message: String?) {
        ToastUtil.showLongToast(holder.player.context, message)
    }

    override fun getActivity2(): Activity? {
        return holder.owner.fragment.activity
    }
}
