/*
 * Shows one video card in the grid. bind fills the name, price, view count and thumbnail from a
 * VideoItem, and loadPlaceholder sizes the thumbnail to a square half-screen cell and shows a
 * scaled loading image. The holder also supplies the thumbnail as the shared element when
 * VideoItemClickListener opens playback. The companion holds state shared by every card: the last
 * accepted click time and the placeholder bitmap, which is built on first use.
 */
package com.britevik.buyers.home.feature.video

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.hw.ycshareelement.transition.IShareElements
import com.hw.ycshareelement.transition.ShareElementInfo
import com.britevik.buyers.home.R
import com.britevik.buyers.home.feature.FeatureFragment
import com.britevik.buyers.home.module.video.VideoItem
import com.britevik.common.log.Logger2
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.decoration.DensityUtils

class VideoItemViewHolder(
    view: View,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(view), IShareElements {

    private val priceOrMinOrder: TextView = view.findViewById(R.id.tv_price_or_min_order)
    private val viewTimes: TextView = view.findViewById(R.id.tv_view_times)

    private val content: TextView = view.findViewById(R.id.tv_name)

    internal val thumbnail: ImageView = view.findViewById(R.id.iv_video_img)

    /**
     * Null until bind runs. It is read by the click listener and by getShareElements.
     */
    internal var videoItem: VideoItem? = null

    /**
     * Sent to the player screen as the "position" extra.
     */
    internal var position: Int? = null

    init {
        // The whole card is clickable, not just the thumbnail.
        view.setOnClickListener(VideoItemClickListener(this,view))
    }

    override fun getShareElements(): Array<ShareElementInfo<Parcelable>> {
        var videoItem = this.videoItem

        // An empty VideoItem stands in before bind, so the array always holds exactly one element.
        videoItem = videoItem ?: VideoItem()
        return arrayOf(VideoItemShareElementInfo((thumbnail), videoItem))
    }

    fun onViewAttachedToWindow() {
        if(FeatureFragment.currentTab == 0)
            SensorsTracker.trackFeaturedExposure("video", videoItem?.prodId?: "",
            videoItem?.videoId?: "", videoItem?.comId?: "")
    }

    fun loadPlaceholder() {
        // The cast throws if the thumbnail's layout params are not LinearLayout params.
        val layoutParams = this.thumbnail.layoutParams as LinearLayout.LayoutParams
        // Example: on a 1080 px screen at density 3, 20 dp is 60 px, so the width is (1080 − 60) /
        // 2 = 510 px, and the height is set to the same value.
        val width = (CommonUtils.getScreenWidth(this.thumbnail.context
        ) - DensityUtils.dpToPx(this.thumbnail.context, 20f)) / 2
        layoutParams.width = width
        layoutParams.height = width
        this.thumbnail.layoutParams = layoutParams
        // The bitmap is scaled once, to the size computed on the first call, and is reused for
        // every card afterwards even if the computed size later changes.
        if (placeholderBitmap == null) {
            val resourceBitmap =
                    BitmapFactory.decodeResource(this.thumbnail.resources, R.drawable.ic_image_loading)
            placeholderBitmap = zoomImg(resourceBitmap, layoutParams.width, layoutParams.height)
        }
        this.thumbnail.setImageBitmap(placeholderBitmap)
    }

    fun bind(video: VideoItem?,position: Int) {
        videoItem = video
        this.position = position
        content.text = video?.prodName
        priceOrMinOrder.text = video?.getPriceOrMinOrder(
                priceOrMinOrder.context,
                R.color.color_e4474a,
                R.color.color_555555
        )

        viewTimes.text = video?.viewTimes
        (viewTimes.parent as View).visibility = if(video?.viewTimes.isNullOrBlank()) View.GONE else View.VISIBLE

        // Only URLs starting with "http" (which also covers "https") are loaded.
        if (video != null && video.videoImageUrl != null && video.videoImageUrl.startsWith("http")) {

            thumbnail.visibility = View.VISIBLE

            glide
                    .asBitmap()
                    .load(video.videoImageUrl)
                    .into(ThumbnailTarget(this,thumbnail))
        } else {
            thumbnail.visibility = View.GONE
            // Clearing cancels any load still pending from an earlier binding of this recycled
            // holder.
            glide.clear(thumbnail)
        }
    }

    companion object {
        var lastClickTime = 0L
        /**
         * Passed to startActivityForResult by the click listener.
         */
        const val REQUEST_CODE = 0x123
        private var placeholderBitmap: Bitmap? = null
        fun create(parent: ViewGroup, glide: RequestManager): VideoItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_home_video_item, parent, false)
            return VideoItemViewHolder(view,glide)
        }
    }

    /**
     * 放大缩小图片
     */
    fun zoomImg(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // 获得图片的宽高
        val width = bm.width
        val height = bm.height
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        // Width and height are scaled independently, so the aspect ratio is not kept. A 200×100
        // bitmap zoomed to 510×510 scales by 2.55 across and 5.1 down.
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        Logger2.log("zoomImg", "$width,$height;$newWidth,$newHeight")
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }
}
