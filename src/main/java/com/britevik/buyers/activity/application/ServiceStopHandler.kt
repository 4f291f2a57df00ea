/*
 * Stops the service whose Intent rides in obj of a message matching the holder's removeMsg;
 * messages without an Intent are ignored.
 */
package com.britevik.buyers.activity.application

import android.content.Intent
import android.os.Handler
import android.os.Message

class ServiceStopHandler(private val holder: BaseActivityGlobalEventHandler) : Handler() {

    override fun handleMessage(msg: Message) {
        if (msg.what == holder.removeMsg) {
            val intent = msg.obj
            if (intent is Intent) {
                BuyerApplication.getAppContext()?.stopService(intent)
            }
        }
    }
}
