/*
 * Pages a list of image URLs in a ViewPager and turns page 0 into a video player when there is a
 * video. instantiateItem builds each page and keeps the page-0 player in videoPlayer. destroyItem
 * clears that reference, so autoPlayVideo, stopVideo and onPageChanged return early until page 0
 * is built again. The owner forwards page selections to onPageChanged, which plays on page 0 and
 * stops on any other page. Playback starts through a runnable posted on the player with a delay. A
 * click on any page opens the image browser on the full URL list at that page's index.
 */
package com.britevik.buyers.activity.company

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.britevik.buyers.activity.R
import com.britevik.components.imagepreview.ImageBrowserActivity
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.components.video.VideoEventReporter
import com.britevik.components.video.VideoRelateType
import com.britevik.components.video.VideoType
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.videoplayer.PlayerUtils
import com.britevik.widget.common.util.ImageLoaderUtil

class CompanyDetailImageAdapter(
        private val mContext: Context,
        private val productId: String,
        private val companyId: String,
        private val mImageUriList: ArrayList<String>,
        private val hasVideo: Boolean,
        private val videoUrl: String?,
        private val activity: CompanyDetailActivity,
        private val videoSourceFlag: Boolean
) : PagerAdapter() {

    /**
     * Last position passed to onPageChanged; it is only read there.
     */
    private var currentPosition: Int = 0

    /**
     * Set only when hasVideo is true and page 0 is built; otherwise it stays null.
     */
    private var videoPlayer: BuyerVideoPlayer? = null

    /**
     * Reads videoPlayer when it runs, not when it is posted, so if page 0 was destroyed during the
     * delay it does nothing. From state 5 it restarts all videos; from any other state it starts
     * this player and seeks to 0.
     */
    private val autoPlayTask = object : Runnable {
        override fun run() {
            videoPlayer?.apply {
                if (currentState == 5) {
                    JZVideoPlayer.restartAllVideos()
                } else {
                    startVideo()
                    seekTo(0)
                }
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Position 0 drops the player reference even when there is no video; videoPlayer is
        // already null in that case.
        if (position == 0) {
            videoPlayer = null
        }
        (container as ViewPager).removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    /**
     * One page per URL; when there is a video, the caller has already put the thumbnail URL at
     * index 0.
     */
    override fun getCount() = mImageUriList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val imageUrl = mImageUriList[position]

        val layout = LayoutInflater.from(mContext).inflate(R.layout.product_detail_image_page_item, null)
        val image = layout.findViewById<ImageView>(R.id.image)
        val video = layout.findViewById<BuyerVideoPlayer>(R.id.videoplayer)

        // The image loads on every page, including page 0 where it is hidden once the video is
        // shown.
        ImageLoaderUtil.displayLocalLargeImage(mContext, imageUrl, image)

        if (hasVideo && position == 0) {
            videoPlayer = video
            video.visibility = View.VISIBLE
            image.visibility = View.GONE

            // The URL at index 0 also serves as the player's thumbnail.
            video.thumbImageView.let { img -> ImageLoaderUtil.displayLocalLargeImage(mContext, imageUrl, img) }
            // The last field is "2" when videoSourceFlag is true and "3" otherwise; the productId
            // passed in may be empty.
            val videoInfo = BuyerVideoPlayer.Companion.BuyerVideoInfo("", productId, VideoType.SHOWROOM.value, activity.isFavorite(), VideoRelateType.COMPANY.value, if (videoSourceFlag) "2" else "3")
            video.setUp(videoUrl, 1, videoInfo)
            JZVideoPlayer.setJzUserAction(VideoEventReporter())

        } else {
            video.visibility = View.GONE
            image.visibility = View.VISIBLE

        }

        // The tag carries the page index to the click handler, so clicking page 2 opens the
        // browser at index 2.
        layout.tag = position
        layout.setOnClickListener {
            openImageBrowser(it.tag as Int)
        }

        (container as ViewPager).addView(layout,0)

        return layout
    }

    private fun openImageBrowser(position: Int) {
        ImageBrowserActivity.start(mContext, productId, companyId, position, mImageUriList)
    }

    fun autoPlayVideo() {
        val player = videoPlayer ?: return
        // Runs only from state 0 or 5 and only when PlayerUtils allows autoplay. Removing the task
        // before posting means several calls within 500 ms still start the video once.
        if (player.currentState == 0 || player.currentState == 5) {
            if (PlayerUtils.isAutoPlayAllowed(mContext)) {
                player.removeCallbacks(autoPlayTask)
                player.postDelayed(autoPlayTask, 500)
            }
        }
    }

    fun onPageChanged(position: Int) {
        currentPosition = position
        if (currentPosition == 0) {
            autoPlayVideo()
        } else {
            stopVideo()
        }
    }

    fun stopVideo() {
        val player = videoPlayer ?: return
        // State 1 only pauses, so playback can resume later; every other state releases all
        // videos.
        if (player.currentState == 1) {
            JZVideoPlayer.pauseVideo()
        } else {
            JZVideoPlayer.releaseAllVideos()
        }
    }

}
