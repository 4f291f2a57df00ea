package com.britevik.buyers.activity.application

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.britevik.buyers.activity.customerservice.InputUtils
import kotlin.math.abs

internal class TouchDragListener(
    val service: CustomerServiceMsgService
) : View.OnTouchListener {
    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     * the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Only the start point is recorded here. Returning false leaves the event to the view's
        // own handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 获取相对屏幕的坐标，即以屏幕左上角为原点
            service.lastX = event.rawX
            service.lastY = event.rawY
            return false
        }
        if (event.action == MotionEvent.ACTION_UP
            || event.action == MotionEvent.ACTION_CANCEL
        ) {
            // If the finger moved 5 px or less on both axes, this counts as a tap. All stored
            // coordinates are reset so the next gesture starts fresh.
            if (abs(service.lastX - event.rawX) <= 5
                && abs(service.lastY - event.rawY) <= 5
            ) {
                service.onClick()
                service.lastX = 0f
                service.lastY = 0f
                service.touchDownX = 0f
                service.touchDownY = 0f
                return true
            }
            service.touchDownX = 0f
            service.touchDownY = 0f
            return false
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            //手势向上
            if (service.touchDownX == 0f && service.touchDownY == 0f) {
                service.touchDownX = service.lastX
                service.touchDownY = service.lastY
            }
            // touchDown is updated on every move, so the 8 px upward threshold applies between
            // consecutive move events, not to the whole drag.
            if (service.touchDownY - event.rawY
                >= 8// 8为触发阈值不用更改
            ) {
                // The tag holds the running collapse animator, so only one collapse starts per
                // swipe until the animation clears it.
                if (service.floatLayout?.tag == null) {
                    val startY = service.wmParams.y
                    val animator = ValueAnimator.ofFloat(startY.toFloat(), 0f).setDuration(300).apply {
                        val fullHeight = InputUtils.dip2px(service, 65f)
                        addUpdateListener(
                            WindowHeightUpdateListener(
                                this@TouchDragListener, fullHeight, startY
                            )
                        )
                        start()
                    }
                    service.floatLayout?.tag = animator

                    service.touchDownY = event.rawY
                    service.touchDownX = event.rawX

                    return true
                }
            }
            service.touchDownY = event.rawY
            service.touchDownX = event.rawX
        }
        return false
    }
}
