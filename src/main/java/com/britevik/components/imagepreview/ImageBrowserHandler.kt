/*
 * Handles save-result messages on the thread whose looper built it, logging and toasting each
 * message's text.
 */
package com.britevik.components.imagepreview

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.britevik.common.log.Logger2
import com.britevik.common.log.ToastUtil

@SuppressLint("HandlerLeak")
class ImageBrowserHandler(private val activity: ImageBrowserActivity): Handler() {

    override fun handleMessage(msg: Message) {
        Logger2.log("ImageBrowserActivity", msg.obj.toString())
        when (msg.what) {
            // Only code 0, sent after a successful save, rescans the file; code 1 gets the toast
            // alone.
            0 -> ImageBrowserActivity.scanFileOf(activity)
        }
        ToastUtil.showShortToast(activity, msg.obj)
    }
}
