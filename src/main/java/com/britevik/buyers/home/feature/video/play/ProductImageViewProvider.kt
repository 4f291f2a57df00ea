package com.britevik.buyers.home.feature.video.play

import android.widget.ImageView
import com.britevik.buyers.home.R
import org.jetbrains.anko.find

/**
 * Fetches the product image view from the activity's layout on each call.
 */
private class ProductImageViewProvider(private val activity: VideoPlayActivity): () -> ImageView {
    override fun invoke(): ImageView {
        return activity.find<ImageView>(R.id.iv_product_image)
    }
}
