/*
 * Handles a tap on a video row's like control. An analytics event is always sent first. Signed-in
 * users then get a like or unlike request, and its result updates the item, the like icon, the
 * praise count text and the player's favorite state. Signed-out users have the video's ids saved
 * on the adapter and are sent to login. The like and favorite flags move together, so a liked item
 * is also a favorite.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.login.LoginActivity
import com.britevik.buyers.activity.module.ResponseCode
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.log.ToastUtil
import com.britevik.components.api.ApiCallbacks
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.httpclient.modle.BaseResponse
import com.britevik.httpclient.modle.HttpResponseCodeDefine
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession

internal class LikeClickListener(
        private val adapter: InterestedVideosAdapter,
        private val item: VideoListItem,
        private val likeIcon: ImageView,
        private val praiseCount: TextView,
        private val player: BuyerVideoPlayer
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The event id is chosen from the like state before the request, and is sent whether or
        // not the user is signed in.
        AnalyticsTracker.instance.trackEvent(when {
            item.isLiked() -> "160027"
            else -> "160026"
        }, "T0017", item.getProductId(), "T0035", item.getAzureVideoUrl(), "T0045", "0")
        if (UserSession.getCurrentUser() == null) {
            JZVideoPlayer.E()
            // Nulls are stored as empty strings, except the video id, which is copied as is. The
            // saved ids stay on the adapter after login starts.
            adapter.unLoginLikeItem.videoType = item.getVideoType() ?: ""
            adapter.unLoginLikeItem.videoId = item.getVideoId()
            adapter.unLoginLikeItem.comId = item.getCompanyId() ?: ""
            adapter.unLoginLikeItem.productId = item.getProductId() ?: ""
            adapter.view.getFragment().startActivity(Intent(adapter.view.getFragment().context, LoginActivity::class.java))
            return
        }
        // Sends "1" to like when the item is not liked and "0" to unlike when it is.
        MemberApi.likeVideo(item.getCompanyId(), item.getProductId(), item.getVideoId(), if (!item.isLiked()) "1" else "0", item.getVideoType(), ApiCallbacks(null,
                { responseData ->
                    if (responseData is BaseResponse<*>) {
                        // Only BaseResponse results change anything; any other response type is
                        // ignored, with no UI refresh.
                        val response = responseData as BaseResponse<*>
                        // The check uses the state before the toggle. The else-if keeps the second
                        // branch from running after this one has set the like flag to false. A
                        // non-OK code changes no state but still refreshes the count and the
                        // player below.
                        if (response.code == HttpResponseCodeDefine.SC_OK.toString() && item.isLiked()) {
                            likeIcon.setImageResource(R.drawable.ic_unlike)
                            item.setLike(false)
                            item.setFavorite(false)
                            item.setPraiseNum(item.getPraiseNum() - 1)
                        } else if (response.code == HttpResponseCodeDefine.SC_OK.toString() && !item.isLiked()) {
                            likeIcon.setImageResource(R.drawable.ic_like)

                            // On a successful like, a non-empty err field is still shown to the
                            // user for 2000 ms.
                            if (!TextUtils.isEmpty(response.err)) {
                                ToastUtil.showToastWithDuration(likeIcon.context, response.err, 2000)
                            }

                            item.setLike(true)
                            item.setFavorite(true)
                            item.setPraiseNum(item.getPraiseNum() + 1)
                        }
                        // Counts of zero or less show as empty text; for example, unliking at 1
                        // gives 0 and blank text rather than "0".
                        praiseCount.text = if (item.getPraiseNum() > 0) item.getPraiseNum().toString() + "" else ""
                        player.setFavorite(item.isFavorite())
                    }
                }, { code, msg ->
                if ((code == ResponseCode.CODE_30001.toString() || code == ResponseCode.CODE_30002.toString()) && !item.isLiked()) {
                    likeIcon.setImageResource(R.drawable.ic_like)
                    item.setLike(true)
                    item.setFavorite(true)
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastWithDuration(likeIcon.context, msg, if (code == ResponseCode.CODE_30001.toString()) 3000 else 2000)
                    }
                } else if (code == ResponseCode.CODE_30003.toString()) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastWithDuration(likeIcon.context, msg, 2000)
                    }
                } else {
                    // Any other error code shows the message even if it is empty.
                    ToastUtil.showToastWithDuration(likeIcon.context, msg, 2000)
                }
                // The count text and the player's favorite state are refreshed after every error,
                // whichever branch ran.
                praiseCount.text = if (item.getPraiseNum() > 0) item.getPraiseNum().toString() + "" else ""
                player.setFavorite(item.isFavorite())
            }))
    }
}
