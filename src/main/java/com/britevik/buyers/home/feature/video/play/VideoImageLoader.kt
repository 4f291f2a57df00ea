/*
 * Loads the current product's video cover image into the given ImageView with Glide and shows
 * ic_image_loading until the image arrives.
 */
package com.britevik.buyers.home.feature.video.play

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britevik.buyers.home.R

internal class VideoImageLoader(private val activity: VideoPlayActivity): (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        // Glide.with(activity) ties the request to the activity's lifecycle. The product is read
        // at call time, so the image follows whatever product is current.
        Glide.with(activity).load(activity.product.videoImageUrl).apply(
            RequestOptions()
                .placeholder(R.drawable.ic_image_loading)
        ).into(imageView)
    }
}
