/*
 * Decodes the push parameters from the parceled byte array in the "messageParam" extra and hands
 * the map to PushMessageNavigator.autoIntent. The activity then finishes on every path, including
 * when the extra is missing.
 */
package com.britevik.buyers.activity.push

import android.app.Activity
import android.os.Bundle
import com.britevik.widget.common.util.ParcelUtil

class MessageHandleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleMessage()
    }

    private fun handleMessage() {
        val messageParams = if (intent.hasExtra("messageParam")) {
            val bytes = intent.getByteArrayExtra("messageParam")
            ParcelUtil.unmarshall(bytes, MessageParamsMap.CREATOR)
        } else {
            finish()
            return
        }
        // An empty map finishes without navigating, just like a missing extra.
        val messageMap = messageParams.map.takeIf { it.isNotEmpty() } ?: run {
            finish()
            return
        }
        PushMessageNavigator.autoIntent(this, messageMap)

        finish()
    }
}
