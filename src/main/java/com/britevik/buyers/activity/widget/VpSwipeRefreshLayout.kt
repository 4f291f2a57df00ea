/*
 * A pull-to-refresh layout that stops claiming a gesture once it proves mostly horizontal, so a
 * sideways-scrolling child keeps it. Down records the start point and clears the flag. Move
 * compares travel with the touch slop. Up or cancel clears the flag, and in every other case the
 * parent's interception decides.
 */
package com.britevik.buyers.activity.widget

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

class VpSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {
    private var mTouchSlop: Int = 0
    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()
    private var mIsVpDragger: Boolean = false  //标记该事件是否是水平拖动组件发出的

    init {
        val conf = ViewConfiguration.get(context)
        mTouchSlop = conf.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                startX = ev.x
                mIsVpDragger = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (mIsVpDragger) {
                    return false
                }
                val eventY = ev.y
                val eventX = ev.x
                val xDiff = Math.abs(eventX - startX)
                val yDiff = Math.abs(eventY - startY)
                // For example, 20px right and 5px down with a slop of 16 counts as horizontal, and
                // the flag then holds until the next down.
                if (xDiff > mTouchSlop && xDiff > yDiff) {
                    mIsVpDragger = true
                    return false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mIsVpDragger = false

        }
        return super.onInterceptTouchEvent(ev)
    }
}
