/*
 * Binds each VideoListItem into an item_videos row, hiding or showing the player, logo, company
 * name and mail button depending on which fields are present. When a row is bound, its player gets
 * the cover loader, the video info, the next row's video URL for preloading, and click listeners
 * that call back into this adapter. The hosting list drives playback through autoPlay and through
 * the scroll listener added on attach, and rows stop their player when detached. The contact path
 * picks a product or a company mail screen from the video type and related type, writing
 * SharedPrefs flags before starting MailSendActivity.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.home.HomeActivity
import com.britevik.buyers.activity.mail.send.MailSendActivity
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.buyers.activity.module.home.VideoLikeItem
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.common.SharedPrefs
import com.britevik.components.module.SourceContent
import com.britevik.components.share.ShareDialog
import com.britevik.components.share.ShareResultCallback
import com.britevik.components.share.ShareType
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.components.video.VideoEventReporter
import com.britevik.components.video.VideoRelateType
import com.britevik.components.video.VideoType
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.videoplayer.JZVideoPlayerStandard
import com.britevik.videoplayer.n
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.ImageLoaderUtil
import java.util.LinkedHashMap

/**
 * The same datas list is handed to BaseQuickAdapter, so lookups here for the next item see the
 * list the adapter displays; view gives the share flow its fragment.
 */
class InterestedVideosAdapter(var view: InterestedContract.View, var datas: MutableList<VideoListItem>) : BaseQuickAdapter<VideoListItem, BaseViewHolder>(R.layout.item_videos, datas) {

    var unLoginLikeItem: VideoLikeItem = VideoLikeItem()

    /**
     * Tracks whatever footer setLoadMoreView installs, so its status can be read and reset here;
     * it starts as SimpleLoadMoreView until that override runs.
     */
    private var loadMoreView: LoadMoreView = SimpleLoadMoreView()
    private var isFirst = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A listener is added on every attach and none is removed here, so attaching to another
        // RecyclerView adds one more.
        recyclerView.addOnScrollListener(InterestedScrollListener(this))
    }

    override fun setLoadMoreView(loadingView: LoadMoreView) {
        super.setLoadMoreView(loadingView)
        this.loadMoreView = loadingView
    }

    private fun checkAndResetLoadMoreView(recyclerView: RecyclerView) {
        // The footer is only touched when one exists and it is showing something other than the
        // default state.
        if (loadMoreViewCount > 0 && loadMoreView.loadMoreStatus != LoadMoreView.STATUS_DEFAULT) {
            val lm = recyclerView.layoutManager as LinearLayoutManager
            // Example: footer at position 10 while the last visible row is 7, so the footer is off
            // screen and is set back to default and redrawn.
            if (lm.findLastVisibleItemPosition() < loadMoreViewPosition) {
                loadMoreView.loadMoreStatus = LoadMoreView.STATUS_DEFAULT
                notifyItemChanged(loadMoreViewPosition)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: VideoListItem) {
        val btnClose: ImageView = helper.getView(R.id.btn_close)
        val tvProductName: TextView = helper.getView(R.id.tv_product_name)
        val tvBoothNo: TextView = helper.getView(R.id.tv_booth_no)
        val vpPlayer: BuyerVideoPlayer = helper.getView(R.id.vp_player)
        val btnSendMail: Button = helper.getView(R.id.btn_send_mail)
        val ivLogo: ImageView = helper.getView(R.id.iv_logo)
        val tvCompanyName: TextView = helper.getView(R.id.tv_company_name)
        val ivShare: ImageView = helper.getView(R.id.iv_share)
        val like: ImageView = helper.getView(R.id.iv_like)
        val likeNum: TextView = helper.getView(R.id.tv_like_num)

        val videoUrl = item.azureVideoUrl
        val videoImg = item.videoImageUrl
        btnClose.visibility = View.GONE
        if (!TextUtils.isEmpty(videoUrl)) {
            vpPlayer.visibility = View.VISIBLE
            vpPlayer.setLoadThumb(VideoCoverLoader(vpPlayer, videoImg))
            // Null product id, video type and related type become empty strings; the first
            // argument is empty and the last is fixed at "0".
            var videoInfo = BuyerVideoPlayer.Companion.BuyerVideoInfo("", item.productId
                    ?: "", item.videoType
                    ?: "", item.isFavorite, item.relatedType
                    ?: "", "0")
            vpPlayer.setUpVideo(videoUrl, 1, videoInfo)

            // indexOf returns the first equal entry. With 3 items, binding index 1 preloads the
            // URL of index 2; binding index 2 skips this block because 3 is not less than 3.
            if (datas.indexOf(item) + 1 < datas.size) {
                val nextVideoUrl = datas[datas.indexOf(item) + 1].azureVideoUrl
                val map = LinkedHashMap<String, String?>()
                map["URL_KEY_DEFAULT"] = nextVideoUrl
                vpPlayer.aa = arrayOf<Any>(map)
            }
            // This is a static setter, so every bind replaces the reporter used by all players.
            JZVideoPlayer.setJzUserAction(VideoEventReporter())

            // 联系供应商，这里要区分视频的3个类型去分别传值
            vpPlayer.setContactClickAction(VideoPlayClickListener(this, vpPlayer, item))
            // The favorite listener also gets the holder, unlike the contact listener.
            vpPlayer.setStarClickAction(FavoriteClickListener(this, item, vpPlayer, helper))
        } else {
            vpPlayer.visibility = View.GONE
        }

        // A count of zero or less shows an empty label rather than "0".
        likeNum.text = if (item.praiseNum > 0) "${item.praiseNum}" else ""
        like.setImageResource(if (item.isLiked) R.drawable.ic_like else R.drawable.ic_unlike)

        like.setOnClickListener(likeOrUnLikeVideoAction(item, like, likeNum, vpPlayer))
        // The share icon is wired to RemoveClickListener, not to shareVideoItem.
        ivShare.setOnClickListener(RemoveClickListener(this, item))
        tvProductName.text = item.videoName
        tvBoothNo.visibility = View.GONE
        if (!TextUtils.isEmpty(item.logoUrl)) {
            ivLogo.visibility = View.VISIBLE
            ImageLoaderUtil.displayCircleChatImage(ivLogo.context, item.logoUrl, ivLogo)
        } else {
            ivLogo.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.companyName)) {
            tvCompanyName.visibility = View.VISIBLE
            tvCompanyName.text = item.companyName
        } else {
            tvCompanyName.visibility = View.GONE
        }
        btnSendMail.setOnClickListener(DetailClickListener(this, item))

        // The mail button is hidden only when the type is OPERATE and the related type is NONE
        // together; any other pairing shows it.
        if (VideoType.fromValue(item.videoType) != VideoType.OPERATE || VideoRelateType.fromValue(item.relatedType) != VideoRelateType.NONE) {
            btnSendMail.visibility = View.VISIBLE
        } else {
            // VideoType == OPERATE && VideoRelateType == NONE  空对象，不显示btnSendMail
            btnSendMail.visibility = View.GONE
        }
    }

    /**
     * 点赞／取消点赞
     */
    private fun likeOrUnLikeVideoAction(item: VideoListItem, like: ImageView, likeNum: TextView, vpPlayer: BuyerVideoPlayer): View.OnClickListener {
        // A new listener is built on every bind, holding this row's item, icon, count label and
        // player.
        return LikeClickListener(this, item, like, likeNum, vpPlayer)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The nullable type guards against rows whose layout has no vp_player view.
        val jzVideoPlayerStandard: JZVideoPlayerStandard? = holder.getView(R.id.vp_player)
        if (jzVideoPlayerStandard != null) {
            // Values 1, 3 and 5 of G lead to a(true) followed by the static E(); every other value
            // leads only to a(false).
            when (jzVideoPlayerStandard.G) {
                1, 3, 5 -> {
                    jzVideoPlayerStandard.a(true)
                    JZVideoPlayer.E()
                }
                else -> {
                    jzVideoPlayerStandard.a(false)
                }
            }
        }
    }

    /**
     * Returns early on an empty list, and does nothing unless the layout manager is a
     * LinearLayoutManager.
     */
    fun autoPlay(recyclerView: RecyclerView?) {
        if (datas.size <= 0) {
            return
        }
        val layoutManager: RecyclerView.LayoutManager? = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Falls back to the first partly visible row when no row is fully visible (-1); a
            // result of 0 is then bumped to 1, so row 0 is never the one started.
            var firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstItemPosition < 0) {
                firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            }
            if (firstItemPosition == 0) {
                firstItemPosition++
            }
            // The !! cannot throw here, because a null recyclerView gives a null layoutManager and
            // the type check above would have failed.
            val holder: RecyclerView.ViewHolder? = recyclerView!!.findViewHolderForLayoutPosition(firstItemPosition)
            if (holder != null) {
                // 注意：因为layoutManager.findFirstCompletelyVisibleItemPosition()的值可能不是实际可见第一条数据的position
                // 导致获取到的View可能为null
                val jzVideoPlayer = (holder as BaseViewHolder).getView<JZVideoPlayerStandard>(R.id.vp_player)
                if (jzVideoPlayer != null && jzVideoPlayer.currentUrl != null) {
                    val url = jzVideoPlayer.currentUrl as String
                    // Playback starts only for a non-empty URL when G is 0 and n.c returns true
                    // for the list's context.
                    if (!TextUtils.isEmpty(url) && jzVideoPlayer.G == 0
                            && n.c(recyclerView.context)) {
                        jzVideoPlayer.J()
                        jzVideoPlayer.a(0)
                    }
                }
            }
        }
    }

    /**
     * The picture, tag and name fields depend on relatedType; a value matching none of the three
     * branches leaves content unfilled, but the dialog is still shown.
     */
    private fun shareVideoItem(data: VideoListItem) {
        val content = SourceContent()
        val videoRelateTypeValue = data.relatedType
        // 分享数据拼装
        if (videoRelateTypeValue == VideoRelateType.PRODUCT.value) {
            content.picUri = data.videoImageUrl
            content.webUri = data.shareUrl
            content.sourceTag = ShareType.PRODUCT.toString()
            content.productName = data.prodName
            content.companyName = data.companyName
        } else if (videoRelateTypeValue == VideoRelateType.COMPANY.value) {
            content.picUri = data.logoUrl
            content.webUri = data.shareUrl
            content.sourceTag = ShareType.SHOWROOM.toString()
            content.productName = data.mainProducts
            content.companyName = data.companyName
        } else if (videoRelateTypeValue == VideoRelateType.NONE.value) {// 空对象时
            content.picUri = data.videoImageUrl
            content.webUri = data.shareUrl
            content.sourceTag = ShareType.AD.toString()
            content.productName = data.videoName
            content.companyName = data.companyName
        }
        // The activity must be a HomeActivity that also implements ShareResultCallback, or the
        // casts throw; the subject is set before the dialog opens.
        view.fragment.activity?.let {
            (it as HomeActivity).sharePresenter.setShareInfoWithSubject(data.productId
                    ?: "", data.companyId
                    ?: "", "0", content)
            ShareDialog(it, it as ShareResultCallback).show()
        }

        // Sent whether or not an activity was available for the dialog.
        AnalyticsTracker.buildRequestFromPairs("210001")
    }

    /**
     * 联系供应商
     */
    internal fun contactSupplier(context: Context, data: VideoListItem, fullScreen: Boolean = false) {
        // NORMAL videos, and OPERATE videos tied to a product, mail by product id; OPERATE tied to
        // a company and EXPO mail the company; any other combination does nothing.
        if (VideoType.fromValue(data.videoType) == VideoType.NORMAL || (VideoType.fromValue(data.videoType) == VideoType.OPERATE && VideoRelateType.fromValue(data.relatedType) == VideoRelateType.PRODUCT)) {
            // 普通视频   |   运营视频 && relatedType == PRODUCT：按产品发送询盘
            if (fullScreen) {
                // Full screen adds the video URL under T0035; otherwise the event carries the same
                // fields without it.
                AnalyticsTracker.buildRequestFromPairs("130002", "T0017", data.productId, "T0006", data.companyId, "T0035", data.azureVideoUrl, "T0045", "0")
            } else {
                AnalyticsTracker.buildRequestFromPairs("130002", "T0017", data.productId, "T0006", data.companyId, "T0045", "0")
            }

            val intent = Intent(context, MailSendActivity::class.java)
            intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByProductId))
            intent.putExtra("subject", data.prodName)
            intent.putExtra("companyName", data.companyName)
            intent.putExtra("companyId", data.companyId)
            intent.putExtra("productId", data.productId)
            intent.putExtra("quiry_flag", "1")
            // The leaf catalog code is preferred; the two-level code is used only when the leaf
            // code is null.
            intent.putExtra("catCode", data.leafCatalogCode ?: data.twoLevelCatalogCode)
            // These flags and the thumbnail are stored before startActivity so the mail screen can
            // read them when it opens.
            SharedPrefs.getInstance().put("isAddProductName", true)
            SharedPrefs.getInstance().put("isAddThumb", true)
            SharedPrefs.getInstance().put("thumbUri", data.videoImageUrl)
            context.startActivity(intent)
        } else if (VideoType.fromValue(data.videoType) == VideoType.OPERATE && VideoRelateType.fromValue(data.relatedType) == VideoRelateType.COMPANY) {
            // 运营视频 && relatedType == COMPANY：联系工厂
            if (fullScreen) {
                // Company mail events omit the product id, and full screen again adds the video
                // URL.
                AnalyticsTracker.buildRequestFromPairs("130002", "T0006", data.companyId, "T0035", data.azureVideoUrl, "T0045", "0")
            } else {
                AnalyticsTracker.buildRequestFromPairs("130002", "T0006", data.companyId, "T0045", "0")
            }

            sendInquiryToCompany(context, data)
        } else if (VideoType.fromValue(data.videoType) == VideoType.EXPO) {
            // 展会视频：联系工厂
            if (fullScreen) {
                // EXPO events also carry the EXPO type value under T0036.
                AnalyticsTracker.buildRequestFromPairs("130002", "T0006", data.companyId, "T0035", data.azureVideoUrl, "T0036", VideoType.EXPO.value, "T0045", "0")
            } else {
                AnalyticsTracker.buildRequestFromPairs("130002", "T0006", data.companyId, "T0036", VideoType.EXPO.value, "T0045", "0")
            }

            sendInquiryToCompany(context, data)
        }
    }

    /**
     * 联系供应商
     */
    private fun sendInquiryToCompany(context: Context, item: VideoListItem) {
        val intent = Intent(context, MailSendActivity::class.java)
        // The subject is the company name, and no product id or catalog code is passed on this
        // path.
        intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByCompanyId))
        intent.putExtra("subject", item.companyName)
        intent.putExtra("companyId", item.companyId)
        intent.putExtra("companyName", item.companyName)
        // Clears the product-name flag and marks the mail as a company mail before the screen
        // starts.
        SharedPrefs.getInstance().put("isAddProductName", false)
        SharedPrefs.getInstance().put("isCompanyMail", true)
        context.startActivity(intent)
    }
}
