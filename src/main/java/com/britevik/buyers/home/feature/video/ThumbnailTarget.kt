/*
 * Glide target that sizes a video thumbnail from the loaded bitmap's aspect ratio, and shows the
 * holder's placeholder while loading, on failure and when the request is cleared.
 */
package com.britevik.buyers.home.feature.video

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.decoration.DensityUtils

/**
 * The passed view must be an ImageView, or the cast throws a ClassCastException.
 */
class ThumbnailTarget(val holder: VideoItemViewHolder, view: View) :
    com.bumptech.glide.request.target.ViewTarget<ImageView, Bitmap>(view as ImageView) {


    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.loadPlaceholder()
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        holder.loadPlaceholder()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        holder.loadPlaceholder()
    }

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {

        val layoutParams = holder.thumbnail.layoutParams as LinearLayout.LayoutParams
        val context = holder.thumbnail.context
        // Half of the screen width minus the horizontal margins, for a two-column layout
        val windowWidth = (CommonUtils.getScreenWidth(context) - DensityUtils.dpToPx(
            holder.thumbnail.context,
            10f + 10f
        )) / 2

        // This is height over width, so in a 510 px column a 400 by 600 bitmap gives 1.5 and a 765
        // px tall thumbnail.
        val resourceRatio: Float = resource.height.toFloat() / resource.width.toFloat()
        layoutParams.height = (resourceRatio * windowWidth).toInt()
        layoutParams.width = windowWidth
        holder.thumbnail.layoutParams = layoutParams

        // The bitmap is scaled to the layout size set just above, so the width and height must be
        // assigned before this call.
        val bitmap = holder.zoomImg(resource, layoutParams.width, layoutParams.height)
        holder.thumbnail.setImageBitmap(bitmap)
    }

}
