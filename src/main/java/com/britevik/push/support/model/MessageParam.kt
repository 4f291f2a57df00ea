/*
 * Push payload key names as constants. Every value here also appears in PushMessageKeys, so
 * editing one set without the other makes them disagree.
 */
package com.britevik.push.support.model

object MessageParam {
    const val link = "link"
    const val content = "content"
    const val chatName = "chatName"
    const val chatId = "chatId"
    const val userId = "userId"
    const val mId = "mId"
    const val param = "param"
    const val prod = "prod"
    const val title = "title"
    const val link_1 = "link_1"
}
