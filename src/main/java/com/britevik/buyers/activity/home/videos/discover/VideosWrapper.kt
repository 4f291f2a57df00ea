/*
 * Binds each VideoListItem to an item_videos row. Binding sets up the player with the next item's
 * URL, fills the like count and icon, logo and company name, and chooses which buttons show by
 * VideoType and VideoRelateType. A scroll listener added on attach, autoPlayVideo and
 * checkPlayingVideo start the first fully visible video, and onViewRecycled resets players that
 * leave the screen. share, handleItemClick and openMailSend build share content or start
 * MailSendActivity with extras and SharedPrefs flags.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.home.HomeActivity
import com.britevik.buyers.activity.mail.send.MailSendActivity
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.buyers.activity.module.home.VideoLikeItem
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.common.SharedPrefs
import com.britevik.components.module.SourceContent
import com.britevik.components.share.ShareDialog
import com.britevik.components.share.ShareManager
import com.britevik.components.share.ShareType
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.components.video.VideoEventReporter
import com.britevik.components.video.VideoRelateType
import com.britevik.components.video.VideoType
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.videoplayer.JZVideoPlayerStandard
import com.britevik.videoplayer.isMobileNetSupportPlayVideo
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.ImageLoaderUtil
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

/**
 *@package com.britevik.buyers.activity.home.videos.discover
 *@usage 视频列表Wrapper
 */
class VideosWrapper(private val fragment: DiscoverVideosFragment) : ViewHolderWrapper<VideoListItem>() {

    /**
     * Public because RefreshAction reads it and passes it to the presenter's onLikeUpdated; it
     * starts as an empty VideoLikeItem.
     */
    var likeItem: VideoLikeItem = VideoLikeItem()
    /**
     * Assigned on every onCreateViewHolder call; reading it in share before any view holder exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sharePresenter: ShareManager

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Casts the fragment's activity to HomeActivity, so any other host activity throws
        // ClassCastException here.
        sharePresenter = (fragment.activity as HomeActivity).sharePresenter

        return ViewHolder.create(parent, R.layout.item_videos)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView?) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(VideoListScrollListener(this))
    }

    /**
     * One-shot flag: true until autoPlayVideo posts its task, and nothing here sets it back to
     * true.
     */
    private var autoPlayPending = true
    /**
     * The guards return without touching the flag, so a call made while the list is empty or the
     * fragment is not user-visible leaves autoPlayPending true, and a later call can still
     * schedule the play.
     */
    fun autoPlayVideo(recyclerView: RecyclerView, isHomeActivityMainPage: Boolean = false) {
        if (isHomeActivityMainPage) {
            return
        }

        val data = getAdapter()?.getDataList() ?: return

        if (!autoPlayPending) {
            return
        }

        if (data.isEmpty()) {
            return
        }

        if (!fragment.isUserVisible) {
            return
        }

        // The task goes onto the RecyclerView's message queue, so it runs on the main thread 500
        // ms later, not inside this call.
        recyclerView.postDelayed(RecyclerScrollTask(this, recyclerView), 500)

        // Auto play only once, 500 ms after the list has data
        autoPlayPending = false
    }

    /**
     * Starts the row in view: the first completely visible row, or the first partly visible one
     * when no row is fully shown (position -1). Nothing happens without a LinearLayoutManager, a
     * view holder, a video URL, player state 0 or isMobileNetSupportPlayVideo returning true.
     */
    fun checkPlayingVideo(recyclerView: RecyclerView?) {
        val layoutManager = recyclerView?.layoutManager
        if (recyclerView != null && layoutManager is LinearLayoutManager) {

            var playingPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (playingPosition < 0) {
                playingPosition = layoutManager.findFirstVisibleItemPosition()
            }

            // If both finders return -1, no view holder is found and the method ends here.
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(playingPosition)
            if (viewHolder != null) {
                val data = getAdapter()?.getDataList()
                val item = data?.get(viewHolder.layoutPosition) as VideoListItem

                if (!TextUtils.isEmpty(item.azureVideoUrl)) {

                    val player = (viewHolder as ViewHolder).getView<JZVideoPlayerStandard>(R.id.vp_player)

                    // state 0: the player has not started yet
                    if (player.currentState == 0 && recyclerView.context.isMobileNetSupportPlayVideo()) {
                        player.startVideo()
                        player.onEvent(0)
                    }
                }
            }
        }
    }

    /**
     * An active player is reset with true and all JZVideoPlayer videos are released; a player in
     * any other state only gets reset(false).
     */
    override fun onViewRecycled(holder: ViewHolder?) {
        super.onViewRecycled(holder)
        val player = holder?.getView<JZVideoPlayerStandard>(R.id.vp_player)
        player?.let {
            // states 1, 3 and 5: preparing, playing or paused
            if (it.currentState == 1
                    || it.currentState == 3
                    || it.currentState == 5) {

                it.reset(true)
                JZVideoPlayer.releaseAllVideos()
            } else {
                it.reset(false)
            }
        }
    }

    /**
     * Every view whose visibility changes gets it set in both branches, so a recycled row does not
     * keep the previous item's visibility.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: VideoListItem) {
        val ivClose = holder.getView<ImageView>(R.id.btn_close)
        val tvProductName = holder.getView<TextView>(R.id.tv_product_name)
        val tvBootNo = holder.getView<TextView>(R.id.tv_booth_no)
        val player = holder.getView<BuyerVideoPlayer>(R.id.vp_player)
        val btnSendMail = holder.getView<Button>(R.id.btn_send_mail)
        val ivLogo = holder.getView<ImageView>(R.id.iv_logo)
        val tvCompanyName = holder.getView<TextView>(R.id.tv_company_name)
        val ivShare = holder.getView<ImageView>(R.id.iv_share)
        val ivLike = holder.getView<ImageView>(R.id.iv_like)
        val tvLikeNum = holder.getView<TextView>(R.id.tv_like_num)

        val url = item.azureVideoUrl
        val thumb = item.videoImageUrl

        // Rows without a video URL hide the player and skip all player setup, including its
        // contact and star click actions.
        if (!TextUtils.isEmpty(url)) {
            player.visibility = View.VISIBLE
            player.setLoadThumb(CoverImageLoader(player, thumb))

            val buyerVideoInfo = BuyerVideoPlayer.Companion.BuyerVideoInfo(
                    "",
                    item.productId ?: "",
                    item.videoType ?: "",
                    item.isFavorite,
                    item.relatedType ?: "",
                    "1")

            player.setUp(url, 1, buyerVideoInfo)

            // indexOf returns the first equal entry, so with duplicate items the next URL comes
            // from the entry after that first match.
            val currentIndex = getAdapter()!!.getDataList().indexOf(item)

            // Example: with 5 items, the item at index 2 gets item 3's URL under URL_KEY_DEFAULT,
            // while the item at index 4 has no successor and urlsMap is not assigned.
            if (currentIndex + 1 < getAdapter()!!.getDataList().size) {
                val nextItem = getAdapter()!!.getDataList()[getAdapter()!!.getDataList().indexOf(item) + 1] as VideoListItem
                val urlsMap = LinkedHashMap<String, String?>()
                urlsMap["URL_KEY_DEFAULT"] = nextItem.azureVideoUrl
                player.urlsMap = arrayOf<Any>(urlsMap)
            }

            JZVideoPlayer.setJzUserAction(VideoEventReporter())
            player.setContactClickAction(VideoPlayClickListener(this, player, item))
            player.setStarClickAction(FavoriteClickListener(this, item, player, holder))
        } else {
            player.visibility = View.GONE
        }

        // A praiseNum of 0 or less shows no number; 12 shows "12".
        tvLikeNum.text = if (item.praiseNum > 0) {
            "${item.praiseNum}"
        } else ""

        ivLike.setImageResource(if (item.isLiked) {
            R.drawable.ic_like
        } else {
            R.drawable.ic_unlike
        })

        ivLike.setOnClickListener(createLikeListener(item, ivLike, tvLikeNum, player))
        ivShare.setOnClickListener(VideoItemClickListener(this, item))

        tvProductName.text = item.videoName
        tvBootNo.visibility = View.GONE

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

        // The close button shows only for NORMAL and EXPO videos.
        if (VideoType.fromValue(item.videoType) == VideoType.NORMAL ||
                VideoType.fromValue(item.videoType) == VideoType.EXPO) {
            ivClose.visibility = View.VISIBLE
        } else {
            ivClose.visibility = View.GONE
        }

        // The send-mail button is hidden only for an OPERATE video with relate type NONE; OPERATE
        // with PRODUCT, or any NORMAL video, shows it.
        if (VideoType.fromValue(item.videoType) != VideoType.OPERATE ||
                VideoRelateType.fromValue(item.relatedType) != VideoRelateType.NONE) {
            btnSendMail.visibility = View.VISIBLE
        } else {
            btnSendMail.visibility = View.GONE
        }
    }

    private fun createLikeListener(item: VideoListItem,
                                   ivLike: ImageView,
                                   tvLikeNum: TextView,
                                   videoPlayer: BuyerVideoPlayer): View.OnClickListener {
        return LikeClickListener(this, item, ivLike, tvLikeNum, videoPlayer)
    }

    /**
     * Fills share content by relate type. PRODUCT uses the video image and product name, COMPANY
     * uses the logo and main products, and NONE uses the video image and video name. Any other
     * value leaves SourceContent as constructed, and it is still shared.
     */
    private fun share(item: VideoListItem) {
        val sourceContent = SourceContent()

        if (item.relatedType == VideoRelateType.PRODUCT.value) {
            sourceContent.picUri = item.videoImageUrl
            sourceContent.webUri = item.shareUrl
            sourceContent.sourceTag = ShareType.PRODUCT.toString()
            sourceContent.productName = item.prodName
            sourceContent.companyName = item.companyName
        } else if (item.relatedType == VideoRelateType.COMPANY.value) {
            sourceContent.picUri = item.logoUrl
            sourceContent.webUri = item.shareUrl
            sourceContent.sourceTag = ShareType.SHOWROOM.toString()
            sourceContent.productName = item.mainProducts
            sourceContent.companyName = item.companyName
        } else if (item.relatedType == VideoRelateType.NONE.value) {
            sourceContent.picUri = item.videoImageUrl
            sourceContent.webUri = item.shareUrl
            sourceContent.sourceTag = ShareType.AD.toString()
            sourceContent.productName = item.videoName
            sourceContent.companyName = item.companyName
        }
        val companyId = item.companyId
        val productId = item.productId
        // Null ids go in as empty strings; sharePresenter requires that onCreateViewHolder has
        // run.
        sharePresenter.setShareInfoWithSubject(productId ?: "", companyId ?: "", "1", sourceContent)

        // The dialog shows only while the fragment has an activity, which is again cast to
        // HomeActivity.
        fragment.activity?.let {
            val dialog = ShareDialog(it, fragment.activity as HomeActivity)
            dialog.show()
        }

        AnalyticsTracker.buildRequestFromPairs("210001")
    }

    /**
     * Chooses a mail flow. NORMAL, or OPERATE tied to a PRODUCT, opens a product mail; OPERATE
     * tied to a COMPANY, and EXPO, open a company mail; any other pairing, such as OPERATE with
     * NONE, does nothing.
     */
    private fun handleItemClick(context: Context,
                                item: VideoListItem) {
        if (VideoType.fromValue(item.videoType) == VideoType.NORMAL ||
                (VideoType.fromValue(item.videoType) == VideoType.OPERATE && VideoRelateType.fromValue(item.relatedType) == VideoRelateType.PRODUCT)) {

            AnalyticsTracker.buildRequestFromPairs(
                    "130002",
                    "T0017", item.productId,
                    "T0006", item.companyId,
                    "T0035", item.azureVideoUrl,
                    "T0045", "1")

            context.startActivity(Intent(context, MailSendActivity::class.java).apply {
                putExtra("mailSendTarget",
                        MailSendTarget.getValue(MailSendTarget.SendByProductId))
                putExtra("subject", item.prodName)
                putExtra("companyName", item.companyName)
                putExtra("companyId", item.companyId)
                putExtra("productId", item.productId)
                putExtra("quiry_flag", "1")
                putExtra("catCode",
                        if (item.leafCatalogCode != null) item.leafCatalogCode else {
                            item.twoLevelCatalogCode
                        })

                // These SharedPrefs writes run inside apply while the Intent is built, so they
                // happen before startActivity is called.
                SharedPrefs.getInstance().putBoolean("isAddProductName", true)
                SharedPrefs.getInstance().putBoolean("isAddThumb", true)
                SharedPrefs.getInstance().putString("thumbUri", item.videoImageUrl)
            })
        } else if (VideoType.fromValue(item.videoType) == VideoType.OPERATE &&
                VideoRelateType.fromValue(item.relatedType) == VideoRelateType.COMPANY) {

            AnalyticsTracker.buildRequestFromPairs(
                    "130002",
                    "T0006", item.companyId,
                    "T0035", item.azureVideoUrl,
                    "T0045", "1")

            openMailSend(context, item)
        } else if (VideoType.fromValue(item.videoType) == VideoType.EXPO) {

            AnalyticsTracker.buildRequestFromPairs(
                    "130002",
                    "T0006", item.companyId,
                    "T0036", VideoType.EXPO.value,
                    "T0045", "1")

            openMailSend(context, item)
        }
    }

    /**
     * Opens MailSendActivity addressed by company id with the company name as subject; like the
     * product path, the flags are written before the activity starts.
     */
    private fun openMailSend(context: Context,
                             item: VideoListItem) {
        context.startActivity(Intent(context, MailSendActivity::class.java).apply {
            putExtra("mailSendTarget",
                    MailSendTarget.getValue(MailSendTarget.SendByCompanyId))
            putExtra("subject",
                    item.companyName)
            putExtra("companyId",
                    item.companyId)
            putExtra("companyName",
                    item.companyName)

            SharedPrefs.getInstance().putBoolean("isAddProductName", false)
            SharedPrefs.getInstance().putBoolean("isCompanyMail", true)
        })
    }
}
