/*
 * Lets the user resize a drawer by dragging its top bar. track installs a touch listener that
 * follows the finger, resizing the shadow view and fading it as it grows, then snaps it fully open
 * or closed on release. Heights stay between minSlideHeight and maxSlideHeight. A release whose
 * projected height is at most midSlideHeight snaps to the minimum, otherwise to the maximum. Drags
 * set the height at once, while the snap runs through showAnimate, which moves height and alpha
 * together. A VelocityTracker is obtained on the first event of a gesture and recycled when it
 * ends.
 */
package com.britevik.buyers.search.picsearch.result

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.britevik.buyers.search.R
import com.britevik.widget.common.base.ApplicationContextHolder
import com.britevik.widget.common.util.CommonUtils
import kotlin.jvm.internal.Ref

class PicSearchResultDrawerTracker {
    /**
     * Assigned only in track, and read by every other method, so none of them may run before
     * track.
     */
    private lateinit var drawerShadow: View
    private lateinit var scrollIcon: ImageView
    private lateinit var drawerTopBar: RelativeLayout

    /**
     * Height from the last layout pass, not from layoutParams, so it can trail a height that was
     * just set.
     */
    private val drawerShadowHeight: Int
        get() = drawerShadow.measuredHeight

    /**
     * Alpha of the shadow at maxSlideHeight, while maxAlpha is its alpha at minSlideHeight.
     */
    private var minAlpha: Float = 0.3f

    private var maxAlpha: Float = 0.7f

    /**
     * 手指滑动速度
     */
    private val yScrollVelocity: Int
        get() {
            // The result is in pixels per 300 ms and is positive when the finger moves down. It is
            // 0 when no tracker exists.
            velocityTracker?.computeCurrentVelocity(300)
            return velocityTracker?.yVelocity?.toInt() ?: 0
        }

    private var velocityTracker: VelocityTracker? = null

    @SuppressLint("ClickableViewAccessibility")
    fun track(drawerShadow: View, drawerTopBar: RelativeLayout) {
        this.drawerShadow = drawerShadow
        this.drawerTopBar = drawerTopBar
        this.scrollIcon = drawerTopBar.findViewById(R.id.iv_scroll)
        // Finger y at ACTION_DOWN, kept across the gesture's events by the listener closure.
        val touchY = Ref.FloatRef().apply { element = 0f }
        drawerTopBar.setOnTouchListener { _, event ->
            this.addVelocityTracker(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchY.element = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Linear fade from maxAlpha at minSlideHeight to minAlpha at maxSlideHeight,
                    // taken from the height before this move; halfway gives 0.5.
                    val alpha = maxAlpha - (drawerShadowHeight - minSlideHeight).toFloat() / (maxSlideHeight - minSlideHeight) * (maxAlpha - minAlpha)
                    // The new height is the current height plus the finger's offset from where it
                    // went down.
                    resetContentTopMargin(drawerShadowHeight + event.y.toInt() - touchY.element.toInt(), alpha)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Half the 300 ms velocity projects the fling about 150 ms ahead. For example,
                    // height 800 with velocity -1000 gives a target of 300, which snaps closed
                    // when midSlideHeight is larger.
                    val yScrollVelocity = this.yScrollVelocity * 0.5
                    val targetHeight = drawerShadowHeight + yScrollVelocity.toInt()
                    if (targetHeight <= midSlideHeight) {
                        val alpha = maxAlpha
                        this.resetContentTopMargin(minSlideHeight, alpha, true)
                    } else {
                        val alpha = minAlpha
                        this.resetContentTopMargin(maxSlideHeight, alpha, true)
                    }
                    recycleVelocityTracker()
                }
            }
            // Consuming every event, ACTION_DOWN included, keeps the MOVE and UP events coming to
            // this listener.
            return@setOnTouchListener true
        }
    }

    private fun resetContentTopMargin(height: Int, alpha: Float, animate: Boolean = false) {
        // Clamps the height into [minSlideHeight, maxSlideHeight]. The second branch acts only
        // above the maximum: 2000 with a maximum of 1500 gives 1500.
        val clampedHeight = when {
            height < minSlideHeight -> minSlideHeight
            minSlideHeight > height || maxSlideHeight < height -> maxSlideHeight
            else -> height
        }
        if (animate) {
            showAnimate(clampedHeight, alpha)
        } else {
            // The closed or open icon appears only on an exact match with a bound; any height in
            // between gets the neutral icon.
            scrollIcon.setImageResource(
                when (clampedHeight) {
                    minSlideHeight -> R.drawable.ic_scroll_down_tips
                    maxSlideHeight -> R.drawable.ic_scroll_up_tips
                    else -> R.drawable.ic_scroll_tips
                }
            )
            drawerShadow.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, clampedHeight)
            drawerShadow.alpha = alpha
        }
    }

    private fun showAnimate(correctMargin: Int, alpha: Float) {
        // Starts from the height in layoutParams. When it already equals the target nothing runs,
        // so alpha and the icon stay as they are.
        val startHeight = drawerShadow.layoutParams.height
        if (startHeight == correctMargin) {
            return
        }
        val localAnimator = ValueAnimator.ofInt(startHeight, correctMargin)
        val startAlpha = drawerShadow.alpha
        val endAlpha = alpha
        localAnimator.duration = 200L
        localAnimator.addUpdateListener eu@{ va ->
            var value = va.animatedValue as Int
            // value 不能等于startHeight
            if (value == startHeight) {
                value++
            }
            // With progress p = (value - start) / (target - start), rate is (1 - p) / p, so alpha
            // becomes startAlpha * (1 - p) + endAlpha * p. For example, start 1000, target 200 and
            // value 600 give rate 1, the mean of both alphas.
            val rate = (correctMargin - value).toFloat() / (value - startHeight)
            val alphaValue = (endAlpha + startAlpha * rate) / (1 + rate)
            drawerShadow.alpha = alphaValue
            drawerShadow.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, value)
            // The icon changes only on the final frame: down tips at the minimum, up tips
            // otherwise.
            if (value == correctMargin) {
                scrollIcon.setImageResource(
                        if (correctMargin == minSlideHeight) R.drawable.ic_scroll_down_tips
                        else R.drawable.ic_scroll_up_tips
                )
            }
        }
        localAnimator.start()
    }

    private fun addVelocityTracker(event: MotionEvent) {
        if (velocityTracker == null) {
            // Obtained from the platform pool on the first event after a recycle, so each gesture
            // starts with a fresh tracker.
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
    }

    private fun recycleVelocityTracker() {
        // Nulling the tracker lets addVelocityTracker obtain a new one, and yScrollVelocity
        // reports 0 until then.
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Each bound is worked out again from the application context on every read.
     */
    companion object {
        @JvmStatic
        private val maxSlideHeight: Int
            get() = CommonUtils.getScreenSize(ApplicationContextHolder.getAppContext()).y -
                ApplicationContextHolder.getAppContext().resources.getDimensionPixelSize(R.dimen.widget_search_result_drawer_max_slide_height)

        /**
         * Three fifths of maxSlideHeight, divided first in integers: 1502 gives 300 * 3 = 900.
         */
        @JvmStatic
        private val midSlideHeight: Int
            get() = (CommonUtils.getScreenSize(ApplicationContextHolder.getAppContext()).y -
                ApplicationContextHolder.getAppContext().resources.getDimensionPixelSize(R.dimen.widget_search_result_drawer_max_slide_height)) / 5 * 3

        /**
         * Collapsed height, taken straight from a dimension resource.
         */
        @JvmStatic
        private val minSlideHeight: Int
            get() = ApplicationContextHolder.getAppContext().resources.getDimensionPixelSize(R.dimen.widget_search_result_drawer_min_slide_height)
    }
}
