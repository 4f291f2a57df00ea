package com.britevik.buyers.activity.application

import android.animation.ValueAnimator

class WindowExpandTask(
    val service: CustomerServiceMsgService
) : Runnable {
    /**
     * When an object implementing interface `Runnable` is used
     * to create a thread, starting the thread causes the object's
     * `run` method to be called in that separately executing
     * thread.
     *
     *
     * The general contract of the method `run` is that it may
     * take any action whatsoever.
     *
     * @see Thread.run
     */
    override fun run() {
        // Animates from 0 to 10 over 300 ms, and each frame is passed to PositionAnimatorListener,
        // which gets this task and so the service.
        ValueAnimator.ofFloat(
            0f
            , 10f
        ).setDuration(300).apply {
            addUpdateListener(PositionAnimatorListener(this@WindowExpandTask))
            start()
        }
    }
}
