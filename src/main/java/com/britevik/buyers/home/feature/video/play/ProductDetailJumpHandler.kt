/*
 * Turns the activity's jumpToProductDetail into a (View) -> Unit that forwards the clicked view
 * unchanged.
 */
package com.britevik.buyers.home.feature.video.play

import android.view.View

internal class ProductDetailJumpHandler(private val activity: VideoPlayActivity): (View) -> Unit {
    override fun invoke(v: View) {
        activity.jumpToProductDetail(v)
    }
}
