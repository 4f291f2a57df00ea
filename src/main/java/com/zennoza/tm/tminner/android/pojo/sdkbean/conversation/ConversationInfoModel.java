package com.zennoza.tm.tminner.android.pojo.sdkbean.conversation;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

import greendao.gen.Conversation;
import greendao.gen.GroupUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One entry of the conversation list: the stored conversation, its last message and unread count.
 */
public class ConversationInfoModel implements AbstractModel {

    /**
     * The members of every group, as the last batch fetch gave them.
     */
    public static List<GroupUser> groupUsers = Collections.synchronizedList(new ArrayList<GroupUser>());

    private Conversation conversation;
    private MessageInfo lastMessage;
    private int unread;
    private boolean offline;
    private boolean windowOpend;
    private boolean showNotify;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getRecentId() {
        return conversation.getRecentId();
    }

    public Integer getRecentContactType() {
        return conversation.getRecentContactType();
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUnread(long unread) {
        this.unread = (int) unread;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * True while the chat screen of this conversation is open: new messages then count as read.
     */
    public boolean isWindowOpend() {
        return windowOpend;
    }

    public void setWindowOpend(boolean windowOpend) {
        this.windowOpend = windowOpend;
    }

    public boolean isShowNotify() {
        return showNotify;
    }

    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public String getConversationMessage() {
        return lastMessage == null ? "" : lastMessage.getMessage();
    }

    /**
     * A new last message: the conversation's time follows it, and a message from the contact after
     * the last read time counts as unread, unless the chat is open (as the stores count unread).
     */
    public void updateConversation(MessageInfo message, long lastUnreadTimeStamp, boolean isOffLine) {
        if (message != null && message != lastMessage) {
            lastMessage = message;
            conversation.setTimestamp(message.getTimestamp());
            if (message.getTimestamp() > lastUnreadTimeStamp && !String.valueOf(conversation.getUserId()).equals(message.getFromUserId())) {
                unread++;
            }
        }
        unread = windowOpend ? 0 : unread;
        offline = isOffLine;
    }

    /**
     * The contact or group of this conversation changed (name, head): the list redraws it.
     */
    public void updateConversation(int type, String recentId) {
        if (conversation != null && conversation.getRecentContactType() != null
                && conversation.getRecentContactType() == type && recentId.equals(conversation.getRecentId())) {
            updateConversionModel();
        }
    }

    /**
     * Brings the model in line with its stored conversation.
     */
    public void updateConversionModel() {
        if (conversation != null && conversation.getUnread() != null && conversation.getUnread() > unread) {
            unread = conversation.getUnread();
        }
    }
}
