/*
 * Glide target that sets a loaded drawable on the ImageView first and only then notifies the
 * optional DrawableCallback, so the callback sees it already displayed. The default SIZE_ORIGINAL
 * sizing skips view-based resizing.
 */
package com.britevik.widget.common.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.britevik.widget.common.view.DrawableCallback

class ResourceImageTarget internal constructor(private val imageView: ImageView, private val listener: DrawableCallback?) : SimpleTarget<Drawable>() {

    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(drawable)
        listener?.onDrawableLoaded(drawable)
    }

}
