/*
 * Handles taps on a video's like icon. It first logs an analytics event. With no user signed in,
 * it copies the video into the owner's like item and opens login. Otherwise it calls
 * MemberApi.likeVideo, and its callbacks update the icon, the item's like, favourite and praise
 * count, the praise label and the player's favourite flag. The item object is held elsewhere in
 * the list too, so these writes show up wherever it is displayed.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class LikeClickListener(
        private val owner: VideosWrapper,
        private val item: VideoListItem,
        private val likeIcon: ImageView,
        private val praiseText: TextView,
        private val player: BuyerVideoPlayer
) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // The event code follows the state before the tap: 160027 when already liked, 160026
        // otherwise.
        AnalyticsTracker.instance.trackEvent(if (item.isLiked) "160027" else "160026",
            "T0017", item.productId,
            "T0035", item.azureVideoUrl,
            "T0045", "1")
        if (UserSession.instance.getCurrentUser() == null) {
            JZVideoPlayer.E()
            // The video's type, id, company and product are copied into the owner's like item,
            // with null strings stored as empty.
            val albumLikeItem = owner.likeItem()
            albumLikeItem.videoType = item.videoType ?: ""
            albumLikeItem.videoId = item.videoId
            albumLikeItem.comId = item.companyId ?: ""
            albumLikeItem.productId = item.productId ?: ""
            owner.fragment.startActivity(Intent(owner.fragment.context, LoginActivity::class.java))
        } else {
            // Sends "0" to remove an existing like and "1" to add one; responses that are not a
            // BaseResponse are ignored.
            MemberApi.likeVideo(item.companyId,
                    item.productId,
                    item.videoId,
                    if (item.isLiked) "0" else "1",
                    item.videoType,
                    ApiCallbacks<Any>(onSuccess = { response ->
                        if (response is BaseResponse) {
                            // On a successful unlike, the icon and item flip to unliked and the
                            // count drops by one, so praiseNum 5 becomes 4.
                            if (response.code == HttpResponseCodeDefine.SC_OK.toString() && item.isLiked) {
                                likeIcon.setImageResource(R.drawable.ic_unlike)
                                item.setLike(false)
                                item.isFavorite = false
                                item.praiseNum = item.praiseNum - 1
                            } else if (response.code == HttpResponseCodeDefine.SC_OK.toString() && !item.isLiked) {
                                // On a successful like, the server's err text is shown for 2000 ms
                                // when present, and the count rises by one.
                                likeIcon.setImageResource(R.drawable.ic_like)
                                if (!TextUtils.isEmpty(response.err)) {
                                    ToastUtil.showTextToast(likeIcon.context, response.err, 2000)
                                }
                                item.setLike(true)
                                item.isFavorite = true
                                item.praiseNum = item.praiseNum + 1
                            }
                            // A count of zero or less clears the label instead of showing 0.
                            praiseText.text = if (item.praiseNum > 0) item.praiseNum.toString() else ""
                            player.setFavorite(item.isFavorite)
                        }
                    }, onFailure = { code, message ->
                        if ((code == ResponseCode.CODE_30001.toString() ||
                                        code == ResponseCode.CODE_30002.toString()) && !item.isLiked) {
                            // Codes 30001 and 30002 on a like attempt mark the item liked without
                            // changing praiseNum; 30001 keeps the toast up for 3000 ms and 30002
                            // for 2000 ms.
                            likeIcon.setImageResource(R.drawable.ic_like)
                            item.setLike(true)
                            item.isFavorite = true
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showTextToast(likeIcon.context, message,
                                        if (code == ResponseCode.CODE_30001.toString()) 3000 else 2000)
                            }
                        } else if (code == ResponseCode.CODE_30003.toString()) {
                            // Code 30003 only shows its message and leaves the item as it was.
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showTextToast(likeIcon.context, message, 2000)
                            }
                        } else {
                            // Any other failure shows the message even when it is empty, and it
                            // also leaves the item's state unchanged.
                            ToastUtil.showTextToast(likeIcon.context, message, 2000)
                        }
                        praiseText.text = if (item.praiseNum > 0) item.praiseNum.toString() else ""
                        player.setFavorite(item.isFavorite)

                    }))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
