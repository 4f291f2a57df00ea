/*
 * String keys used to read fields from a push message payload. Each constant holds the literal
 * key, so renaming a constant leaves the key text unchanged.
 */
package com.britevik.push.model

object PushMessageKeys {
    const val LINK = "link"
    const val PARAM = "param"
    const val M_ID = "mId"
    const val PROD = "prod"
    const val LINK_1 = "link_1"
    const val USER_ID = "userId"
    const val CHAT_ID = "chatId"
    const val CHAT_NAME = "chatName"
    const val TITLE = "title"
    const val CONTENT = "content"
    const val PIC = "pic"
    const val BIG_PIC = "bigPic"
    const val BIG_TITLE = "bigTitle"
    const val BIG_CONTENT = "bigContent"
    const val BIG_ACTION = "bigAction"
}
