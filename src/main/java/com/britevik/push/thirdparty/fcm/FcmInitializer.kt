/*
 * Initializes the default Firebase app and, if an app is returned, requests the instance ID
 * asynchronously with FcmInitListener handling the result. Otherwise it sends the empty-token
 * register broadcast at once.
 */
package com.britevik.push.thirdparty.fcm

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.britevik.push.PushManager
import com.britevik.push.utils.PushUtils

object FcmInitializer {
    var tag: String = "InitFCM"

    fun init(context: Context) {
        PushUtils.log(tag, "FCM start init ")
        val fireBaseApp = FirebaseApp.initializeApp(context)
        if (fireBaseApp != null) {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(FcmInitListener(context))
        } else {
            PushUtils.log(tag, "FCM initialization unsuccessful")
            PushManager.sendRegisterBroadcast(context, 2, "")
        }
    }
}
