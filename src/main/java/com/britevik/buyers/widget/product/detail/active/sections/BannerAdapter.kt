/*
 * Pages a list of image URIs in a ViewPager, one page per URI, and turns the first page into a
 * video player when autoPlay is set. instantiateItem inflates each page, keeps the page-0 player
 * and queues autoPlayTask when that page is selected, the player is in its initial state and Wi-Fi
 * is connected. BannerPageChangeListener forwards selections to onPositionChanged, which re-queues
 * playback on page 0 and pauses or releases it elsewhere, sharing currentPosition with
 * instantiateItem. Star and contact actions must be assigned before page 0 is built, since they
 * are copied into the player only then.
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.britevik.buyers.widget.product.R
import com.britevik.components.imagepreview.ImageBrowserActivity
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.components.video.BuyerVideoPlayer.Companion.BuyerVideoInfo
import com.britevik.components.video.VideoEventReporter
import com.britevik.components.video.VideoRelateType
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.videoplayer.PlayerUtils
import com.britevik.widget.common.util.ImageLoaderUtil

class BannerAdapter(private val mContext: Context,
                    private val productId: String,
                    private val companyId: String,
                    private val mImageUriList: ArrayList<String>,
                    private val autoPlay: Boolean,
                    private val videoUrl: String?,
                    private val isFavorite: () -> Boolean,
                    private val isVip: () -> Boolean) : PagerAdapter() {

    /**
     * Last selected page, read by instantiateItem to decide whether page 0 may auto start; it
     * starts at 0, so a freshly built first page can play.
     */
    private var currentPosition = 0
    /**
     * Player of page 0 while that page exists, otherwise null, in which case updateFavorite,
     * onPositionChanged and autoPlayTask do nothing.
     */
    private var videoPlayer: BuyerVideoPlayer? = null
    /**
     * Both actions default to shared no-op listeners until the caller assigns real ones.
     */
    var starClickAction: View.OnClickListener = EmptyStarClickListener.instance
    var contactClickAction: View.OnClickListener = EmptyContactClickListener.instance

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only page 0 can hold the player, so the reference is dropped when that page is
        // destroyed.
        if (position == 0) {
            videoPlayer?.let {
                videoPlayer = null
            }
        }
        (container as ViewPager).removeView(obj as View)
    }

    override fun getCount(): Int {
        return mImageUriList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageUri = mImageUriList[position]
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.widget_product_detail_banner_item, null)
        val imageView = rootView.findViewById<ImageView>(R.id.image)
        val videoPlayer = rootView.findViewById<BuyerVideoPlayer>(R.id.videoplayer)
        // The image loads even on the video page, where it stays hidden and is loaded again as the
        // player's thumbnail.
        ImageLoaderUtil.displayLocalLargeImage(mContext, imageUri, imageView)

        if (autoPlay && position == 0) {
            this@BannerAdapter.videoPlayer = videoPlayer
            videoPlayer.visibility = View.VISIBLE
            imageView.visibility = View.GONE

            videoPlayer.thumbImageView.let {
                ImageLoaderUtil.displayLocalLargeImage(mContext, imageUri, it)
            }

            // Favorite and VIP state are read once here, when the page is built.
            val videoInfo = BuyerVideoInfo("", productId,
                    "",
                    isFavorite(),
                    VideoRelateType.PRODUCT.value,
                    if (isVip()) "2" else "3")
            videoPlayer.setUp(videoUrl, 1, videoInfo)
            videoPlayer.contactClickAction = contactClickAction
            videoPlayer.starClickAction = starClickAction
            videoPlayer.star.setBackgroundResource(
                    if (isFavorite()) R.drawable.ic_favorites_red else R.drawable.ic_favorites_white)

            // 埋点
            JZVideoPlayer.setJzUserAction(VideoEventReporter())

            // auto start only on the selected page, from the initial state and on Wi-Fi
            if (currentPosition == position && videoPlayer.currentState == 0
                    && PlayerUtils.isWifiConnected(videoPlayer.context)) {
                // Starts after one second; onPositionChanged removes this task before re-posting
                // it, so only one start is pending.
                videoPlayer.postDelayed(autoPlayTask, 1000)
            }
        } else {
            videoPlayer.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }

        // The position kept in the tag lets the click lambda open the browser at the tapped page.
        rootView.tag = position
        rootView.setOnClickListener {
            openImageBrowser(it.tag as Int)
        }
        (container as ViewPager).addView(rootView, 0)
        return rootView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    private fun openImageBrowser(position: Int) {
        ImageBrowserActivity.start(mContext, productId, companyId, position, mImageUriList)
    }

    /**
     * Passes the favorite state to the page-0 player, if any, and sets the given star icon to red
     * when favorite or white otherwise; a null imageView is skipped.
     */
    fun updateFavorite(favorite: Boolean, imageView: ImageView?) {
        videoPlayer?.let {
            it.setFavorite(favorite)
        }
        imageView?.setBackgroundResource(if (favorite) R.drawable.ic_favorites_red
        else R.drawable.ic_favorites_white)
    }

    /**
     * Selecting page 0 cancels any pending start and posts autoPlayTask after 500 ms; selecting
     * page 2 cancels it and, when the player is in state 1, pauses through JZVideoPlayer,
     * otherwise releases all videos.
     */
    fun onPositionChanged(position: Int) {
        currentPosition = position
        if (position == 0) {
            videoPlayer?.let {
                it.removeCallbacks(autoPlayTask)
                it.postDelayed(autoPlayTask, 500)
            }
        } else {
            videoPlayer?.let {
                it.removeCallbacks(autoPlayTask)
                if (it.currentState == 1) {
                    JZVideoPlayer.goOnPlayOnPause()
                } else {
                    JZVideoPlayer.releaseAllVideos()
                }
            }
        }
    }

    /**
     * Runs only while videoPlayer is set; state 5 resumes playback, and any other state starts the
     * video and seeks to 0.
     */
    private val autoPlayTask = object : Runnable {
        override fun run() {
            videoPlayer?.let {
                // resume a paused video, otherwise start from the beginning
                if (it.currentState == 5) {
                    JZVideoPlayer.goOnPlayOnResume()
                } else {
                    it.startVideo()
                    it.seekTo(0)
                }
            }
        }
    }
}
