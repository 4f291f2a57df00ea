/*
 * Glide target that shows a finished drawable in its ImageView, then reports it to an optional
 * DrawableCallback. On a failed load nothing is set and the callback is never called. Sizing
 * defaults to SIZE_ORIGINAL.
 */
package com.britevik.widget.common.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.britevik.widget.common.view.DrawableCallback

class CornerImageTarget internal constructor(private val imageView: ImageView, private val listener: DrawableCallback?) : SimpleTarget<Drawable>() {

    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(drawable)
        listener?.onDrawableLoaded(drawable)
    }

}
