/*
 * Handles the Firebase instance-ID task that FcmInitializer starts, logs the outcome and sends
 * exactly one register broadcast with the fixed argument 2. Only a non-empty token is passed on. A
 * null or empty token, or a failed task, sends an empty string instead, so receivers see failure
 * as an empty token.
 */
package com.britevik.push.thirdparty.fcm

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.britevik.push.PushManager
import com.britevik.push.utils.PushUtils

internal class FcmInitListener(private val context: Context) : OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (task.isSuccessful) {
            val token = task.result?.token
            if (!TextUtils.isEmpty(token)) {
                PushUtils.log(FcmInitializer.tag, "FCM initialization successful, Token: $token")
                // The `?: ""` only satisfies the non-null parameter, because the isEmpty check
                // above already rules out null here.
                PushManager.sendRegisterBroadcast(context, 2, token ?: "")
            } else {
                PushUtils.log(FcmInitializer.tag, "FCM initialization unsuccessful, Token is null")
                PushManager.sendRegisterBroadcast(context, 2, "")
            }
        } else {
            // error stays null when the task failed without an exception, and the log then prints
            // "null".
            val error =
                if (task.exception != null) task.exception?.message else null
            PushUtils.log(FcmInitializer.tag, "FCM initialization unsuccessful, Error: $error")
            PushManager.sendRegisterBroadcast(context, 2, "")
        }
    }
}
