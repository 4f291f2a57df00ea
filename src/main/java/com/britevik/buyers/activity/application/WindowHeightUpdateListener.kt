/*
 * Collapses the floating window: each frame of an animator running from startY down to 0 sets the
 * window's y, scales its height and the layout's alpha by value/startY, and pushes the params to
 * the window manager. The last frame, value 0, hides the layout and stops the service.
 */
package com.britevik.buyers.activity.application

import android.animation.ValueAnimator
import android.view.View
import com.britevik.common.log.Logger2

/**
 * [fullHeight]动画开始时的窗口高度
 */
internal class WindowHeightUpdateListener(
    private val owner: TouchDragListener,
    private val fullHeight: Int,
    private val startY: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.service.wmParams.y =
                (animation.animatedValue as Float).toInt()

        // Height and alpha scale with the same ratio: startY 200, fullHeight 130 and value 100
        // give height 65 and alpha 0.5.
        owner.service.wmParams.height =
                (fullHeight * (animation.animatedValue as Float) / startY).toInt()
        owner.service.floatLayout?.alpha =
                (animation.animatedValue as Float) / startY

        Logger2.log(
            "addUpdateListener",
            "y = ${owner.service.wmParams.y},height = ${owner.service.wmParams.height}"
        )

        // A frame for a view no longer attached to the window manager is dropped instead of
        // crashing the animation.
        try {
            owner.service.mWindowManager.updateViewLayout(
                owner.service.floatLayout,
                owner.service.wmParams
            )
        } catch (e: java.lang.IllegalArgumentException) {
        }

        if ((animation.animatedValue as Float) == 0f) {
            owner.service.floatLayout?.visibility = View.GONE
            // Clearing the tag lets TouchDragListener start a new animation on a later upward
            // swipe.
            owner.service.floatLayout?.tag = null
            owner.service.stopSelf()
        }
    }
}
