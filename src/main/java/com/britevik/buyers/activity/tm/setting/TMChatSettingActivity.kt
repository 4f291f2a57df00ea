package com.britevik.buyers.activity.tm.setting

import com.tm.support.mic.tmsupmicsdk.activity.ChatSettingActivity

/**
 * The settings of a chat with one contact (mute, blacklist, delete, search the records), opened
 * from the chat's title bar with "friend_user_id". The SDK screen sends the changes to the IM
 * core; when the contact is deleted or blacklisted it answers RESULT_OK and
 * TMessageCustomView closes the chat (request 106), so the app has nothing more to do here.
 */
class TMChatSettingActivity : ChatSettingActivity() {

    override fun onFriendDeleted() {}

    override fun onBlacklistAdded() {}
}
