/*
 * Handles taps on a video item's favourite control. For a signed-in user it logs an analytics
 * event and asks a FavoritePresenter to toggle the favourite, and FavoriteStateCallback writes the
 * result back into the item and player. Without a user it opens the login screen for a result
 * instead. The callback reads this listener's public fields, so those fields are the state the two
 * classes share.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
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
import com.senierr.adapter.internal.ViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class FavoriteClickListener(
        val owner: VideosWrapper,
        val item: VideoListItem,
        val player: BuyerVideoPlayer,
        val viewHolder: ViewHolder) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        if (UserSession.instance.getCurrentUser() != null) {
            // A new presenter is built on each tap, with a callback that holds this listener so
            // the outcome can update the item and player.
            val presenter = FavoritePresenter(FavoriteStateCallback(this))
            when {
                // The event choice uses the state before the toggle: a favourited item logs
                // 120002, an unfavourited one 120001.
                item.isFavorite -> AnalyticsTracker.instance.trackEvent("120002",
                        "T0017", item.productId,
                        "T0006", item.companyId,
                        "T0047", "0")
                else -> AnalyticsTracker.instance.trackEvent("120001",
                        "T0017", item.productId,
                        "T0006", item.companyId,
                        "T0047", "0")
            }
            when {
                // && binds tighter than ||, so a NORMAL video, or an OPERATE video related to a
                // PRODUCT, favourites the product by productId; every other case favourites the
                // company by companyId.
                VideoType.fromValue(item.videoType) == VideoType.NORMAL || VideoType.fromValue(item.videoType) == VideoType.OPERATE && VideoRelateType.fromValue(item.relatedType) == VideoRelateType.PRODUCT ->
                    presenter.toggleFavoriteDefault(v, item.productId, FavouriteType.Video, item.prodName, item.isFavorite, true)
                else -> presenter.toggleFavoriteDefault(v, item.companyId, FavouriteType.VideoCom, item.companyName, item.isFavorite, true)
            }
        } else {
            JZVideoPlayer.E()
            val intent = Intent(owner.fragment.context, LoginActivity::class.java)
            intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.Discover))
            // The row's layout position travels with the login intent, and the result returns to
            // the fragment with request code 1.
            intent.putExtra("favorite_position", viewHolder.layoutPosition)
            owner.fragment.startActivityForResult(intent, 1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
