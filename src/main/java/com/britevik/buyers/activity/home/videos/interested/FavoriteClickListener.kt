/*
 * Handles a tap on a video row's favorite control. A signed-in user gets an analytics event and a
 * favorite toggle on either the product or the company, and the result comes back through a
 * FavoriteCallback that updates this listener's item and player. A user who is not signed in is
 * sent to the login screen for a result instead. The adapter, item and player are public so the
 * callback can reach them.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.account.login.LoginActivity
import com.britevik.buyers.activity.favorite.FavoritePresenter
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.components.module.FavouriteType
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.components.video.VideoRelateType
import com.britevik.components.video.VideoType
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.LoginTarget

internal class FavoriteClickListener(
        val adapter: InterestedVideosAdapter,
        val item: VideoListItem, val player: BuyerVideoPlayer,
        private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (UserSession.getCurrentUser() != null) {
            // A new presenter is made on each click, bound to this listener, so each result
            // updates only this row's item and player.
            val favoritePresenter = FavoritePresenter(FavoriteCallback(this))

            // The event id depends on the favorite state before the toggle, since the state has
            // not changed yet at this point.
            if (item.isFavorite()) {
                AnalyticsTracker.instance.trackEvent("120002", "T0017", item.getProductId(), "T0006", item.getCompanyId(), "T0047", "0")
            } else {
                AnalyticsTracker.instance.trackEvent("120001", "T0017", item.getProductId(), "T0006", item.getCompanyId(), "T0047", "0")
            }
            // NORMAL videos, and OPERATE videos whose related type is PRODUCT, favorite the
            // product by product id and name; every other case favorites the company. For example,
            // an OPERATE video related to something other than a product takes the company branch.
            // The current favorite state is passed in both cases.
            if (VideoType.fromValue(item.getVideoType()) === VideoType.NORMAL || (VideoType.fromValue(item.getVideoType()) === VideoType.OPERATE && VideoRelateType.fromValue(item.getRelatedType()) === VideoRelateType.PRODUCT)) {
                favoritePresenter.toggleFavoriteDefault(v, item.getProductId(), FavouriteType.Video, item.getProdName(), item.isFavorite(), true)
            } else {
                favoritePresenter.toggleFavoriteDefault(v, item.getCompanyId(), FavouriteType.VideoCom, item.getCompanyName(), item.isFavorite(), true)
            }
        } else {
            JZVideoPlayer.E()
            // Request code 1 and the row's layout position under "favoriteposition" go with the
            // login request, so the row can be matched to the login result.
            adapter.view.getFragment().startActivityForResult(Intent(adapter.view.getFragment().context, LoginActivity::class.java).putExtra("loginTarget", LoginTarget.getValue(LoginTarget.Favorite_Home)).putExtra("favoriteposition", holder.layoutPosition), 1)
        }
    }
}
