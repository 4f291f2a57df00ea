package com.britevik.push

import com.britevik.push.utils.PushUtils
import g.m.a.a.a.a_2

internal class PushLogger : a_2 {
    override fun a(tag: String) {}
    override fun log(content: String) {
        PushUtils.instance.log(PushManager.TAG, content)
    }

    /**
     * The throwable is dropped; only the message text is logged.
     */
    override fun a(content: String, t: Throwable) {
        PushUtils.instance.log(PushManager.TAG, content)
    }
}
