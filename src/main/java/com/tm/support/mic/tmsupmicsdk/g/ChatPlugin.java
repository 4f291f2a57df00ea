/*
 * Hooks a chat screen calls into: preparing and attaching, deciding per message id whether to
 * ignore or handle it, supplying item and header views, reacting to bound messages and friend
 * changes, counting unread items, forwarding activity results, and stopping or destroying. DEFAULT
 * supplies an implementation whose methods do nothing.
 */
package com.tm.support.mic.tmsupmicsdk.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;

public interface ChatPlugin {

    /**
     * Shared NoOpChatPlugin instance; its queries return false, null or 0.
     */
    ChatPlugin DEFAULT = new NoOpChatPlugin();

    void onPrepare();

    boolean shouldIgnore(String messageId);

    boolean handlesMessage(String messageId);

    void onAttach(Activity activity);

    View createItemView(Context context, String messageId);

    void onMessageBound(Context context, MessageInfo messageInfo, int position, int messageType);

    int getUnreadCount(MessageInfo messageInfo, int messageType);

    void onFriendOpened(Activity activity, String friendId, FriendInfoVM friend);

    void onFriendUpdated(String friendId, FriendInfoVM friend);

    View createHeaderView(Context context, String friendId);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onDestroy();

    void onStop();
}
