/*
 * Do-nothing ChatPlugin behind ChatPlugin.DEFAULT; every callback is empty and every query returns
 * a neutral value. It is package-private and final, so code outside this package reaches it only
 * through DEFAULT.
 */
package com.tm.support.mic.tmsupmicsdk.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;

final class NoOpChatPlugin implements ChatPlugin {

    @Override
    public void onPrepare() {
    }

    @Override
    public boolean shouldIgnore(String messageId) {
        // No message id is ever ignored.
        return false;
    }

    @Override
    public boolean handlesMessage(String messageId) {
        // No message id is ever claimed as handled.
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onFriendOpened(Activity activity, String friendId, FriendInfoVM friend) {
    }

    @Override
    public void onFriendUpdated(String friendId, FriendInfoVM friend) {
    }

    @Override
    public View createHeaderView(Context context, String friendId) {
        // Returns null, so callers that use this plugin get no header view and must allow for
        // null.
        return null;
    }

    @Override
    public View createItemView(Context context, String messageId) {
        // Returns null as well, so no custom item view is supplied for any message id.
        return null;
    }

    @Override
    public void onMessageBound(Context context, MessageInfo messageInfo, int position, int messageType) {
    }

    @Override
    public int getUnreadCount(MessageInfo messageInfo, int chatType) {
        // Always zero, whatever the message or chat type.
        return 0;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        // no-op
    }

    @Override
    public void onStop() {
        // no-op
    }
}
