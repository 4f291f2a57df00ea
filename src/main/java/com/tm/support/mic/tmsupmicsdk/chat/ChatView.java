/*
 * Callbacks a chat presenter uses to drive the chat screen. They cover showing, adding, updating
 * and removing messages, paging in older ones, user info and titles, dialogs, draft text, and
 * error or empty states. Consumers in this package, such as MessageModelConsumer, call these
 * methods when SDK events arrive.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import android.text.SpannableString;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.tm.support.mic.tmsupmicsdk.base.BaseView;
import com.tm.support.mic.tmsupmicsdk.bean.ChatUserInfoBean;

import java.util.List;

/**
 * 聊天列表的视图
 * */
public interface ChatView extends BaseView {

    void showMessages(List<MessageInfo> messageList);

    void showSystemTip(int type, String nick, String signature);

    void addMessage(MessageInfo messageInfo);

    /**
     * Receives a message type's numeric value, such as the email tip type from EmailTipTask.
     */
    void showTipType(int type);

    void onPageStart();

    void updateMessage(MessageInfo message);

    void scrollToBottom();

    /**
     * MessageModelConsumer passes the messages stored under one key of a map, together with that
     * key.
     */
    void addMessagesToFirst(List<MessageInfo> messages, String messageId);

    void markMessagesRead();

    void setLoadingMore(boolean loading);

    /**
     * 加载之前的消息
     * */
    void prependMessages(List<MessageInfo> messageList);

    /**
     * Receives a bean built either from a FriendInfoVM or from an account record.
     */
    void showUserInfo(ChatUserInfoBean user);

    /**
     * Called by PendingCheckTask once the listener reports that it handles the current chat.
     */
    void onPendingReady();

    void onMessageEvent(TMessageEvent messageEvent);

    void showEmptyState();

    void hideEmptyState();

    void refreshTitle();

    String getDraftText();

    void setSpannedText(SpannableString spannedText);

    void showUrlMessage(String json);

    void showImageFile(String imageCutPath);

    void dismissDialog();

    void showNetworkError();

    void setUserNameAndId(String fromName, String fromUserId);

    void clearMessages();

    void removeMessage(MessageInfo toBeDeletedMessage);

    void insertMessage(MessageInfo message);

    void setRefreshing(boolean b);

    void showTitle(String name);

    void appendMessages(int refreshType, String userName, List<MessageInfo> allList);

    /**
     * 显示陌生人属性
     * */
    void showSignature(String signature);

    void showNick(String nick);

    void hideKeyboard();

    void setInputEnabled(boolean flag);
}
