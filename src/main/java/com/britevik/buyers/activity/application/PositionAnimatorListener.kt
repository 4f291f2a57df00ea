/*
 * Moves the floating window on each animation frame: the animated float goes through
 * InputUtils.calcWindowY into the service's wmParams.y, then the layout is reapplied.
 */
package com.britevik.buyers.activity.application

import android.animation.ValueAnimator
import android.os.Build

import com.britevik.buyers.activity.customerservice.InputUtils

class PositionAnimatorListener(private val holder: WindowExpandTask) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.service.wmParams.y = InputUtils.calcWindowY(holder.service, animation.animatedValue as Float)
        // On API 20 and up, the update is skipped once floatLayout is detached, since
        // updateViewLayout on a detached view throws.
        if (Build.VERSION.SDK_INT <= 19) {
            holder.service.mWindowManager.updateViewLayout(
                    holder.service.floatLayout,
                    holder.service.wmParams
            )
        } else {
            holder.service.floatLayout?.apply {
                if (this.isAttachedToWindow) {
                    holder.service.mWindowManager.updateViewLayout(
                            holder.service.floatLayout,
                            holder.service.wmParams
                    )
                }
            }
        }

    }
}
