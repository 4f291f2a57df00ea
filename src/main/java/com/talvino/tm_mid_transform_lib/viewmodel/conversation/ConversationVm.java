/*
 * Wraps one ConversationInfoModel for data binding. Nearly every getter is computed when it is
 * read, from the model and from MTCoreData lookups of the friend, group and last message. A single
 * ALL_PROPERTIES notice therefore refreshes the whole row. setConversationInfo is the entry point:
 * it copies the friend's company id and status, asks the core for a friend request's requester,
 * and loads the draft from the database. Rows for a person or a friend request look up a friend;
 * any other row looks up a group.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.conversation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.SpannableString;

import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.PropertyIds;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import greendao.gen.ChatDraftMsg;
import greendao.gen.Conversation;
import greendao.gen.Friend;
import greendao.gen.Group;

/**
 * One row of the conversation list: the IM core's conversation (contact type 0 a person, 1 a
 * group, a friend request's row its requester) with its name, head, last message, time, unread
 * count and draft.
 */
public class ConversationVm extends BaseObservable {

    /**
     * Null until setConversationInfo runs; every getter copes with that and returns an empty value
     * instead.
     */
    private ConversationInfoModel conversationInfo;
    private String companyId;
    private String companyStatus;
    /**
     * The saved draft text, read once per setConversationInfo call; null or empty means no draft.
     */
    private String draft;

    public ConversationInfoModel getConversationInfo() {
        return conversationInfo;
    }

    public void setConversationInfo(ConversationInfoModel conversationInfo) {
        this.conversationInfo = conversationInfo;
        Conversation conversation = getConversation();
        if (conversation != null) {
            Friend friend = friend();
            // Without a friend record, the company id and status from an earlier call or from
            // setCompanyInfo are kept.
            if (friend != null) {
                companyId = friend.getCompanyId();
                companyStatus = friend.getCompanyStatus();
            }
            if (isRequest() && friend == null) {
                // the requester of a friend request is no friend yet: its name comes with its user info
                MTSDKCore.getDefault().asyncGetFriendInfo(conversation.getRecentId());
            }
            // Looked up by owner, contact type and id; a null contact type is read as 0.
            ChatDraftMsg draftMsg = MTCoreData.getDefault().findChatDraftMsgFromDB(conversation.getUserId(),
                    conversation.getRecentContactType() == null ? 0 : conversation.getRecentContactType(), conversation.getRecentId());
            draft = draftMsg == null ? null : draftMsg.getDraftMsg();
        }
        // This notifies even when the model is null, so the bindings then clear to their empty
        // values.
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }

    public Conversation getConversation() {
        return conversationInfo == null ? null : conversationInfo.getConversation();
    }

    private boolean isPerson() {
        Conversation conversation = getConversation();
        return conversation != null && conversation.getRecentContactType() != null && conversation.getRecentContactType() == 0;
    }

    /** The row a friend request adds (AddFriendSysHandler): it stands for the one who asked. */
    private boolean isRequest() {
        Conversation conversation = getConversation();
        return conversation != null && conversation.getRecentContactType() != null
                && conversation.getRecentContactType() == AppConfig.VERIFICATION_CONTACT_TYPE;
    }

    private Friend friend() {
        // isPerson and isRequest already check that the conversation is not null, so getRecentId
        // is only reached when it exists.
        return isPerson() || isRequest() ? MTCoreData.getDefault().findFriendByFriendUserId(getConversation().getRecentId()) : null;
    }

    /**
     * A friend's display name, a group's name, the name the server gave the conversation, or its id.
     */
    @Bindable
    public String getConversationName() {
        Conversation conversation = getConversation();
        if (conversation == null) {
            return "";
        }
        // Falls through in this order: the friend's display name, the group's name, the server's
        // full name, then the recent id. Example: a group row named "Sales" gives "Sales"; with no
        // group record it gives the full name, or else the id.
        Friend friend = friend();
        if (friend != null) {
            String name = new FriendInfoVM(friend).displayName();
            if (StringUtils2.isNotEmptyString(name)) {
                return name;
            }
        } else if (!isPerson()) {
            Group group = MTCoreData.getDefault().getGroupById(conversation.getRecentId());
            if (group != null && StringUtils2.isNotEmptyString(group.getGroupName())) {
                return group.getGroupName();
            }
        }
        return StringUtils2.isNotEmptyString(conversation.getFullName()) ? conversation.getFullName() : conversation.getRecentId();
    }

    @Bindable
    public String getConversationHeadUrl() {
        Friend friend = friend();
        // Only friends get an avatar URL; groups and strangers get "", so they keep the layout's
        // default image.
        return friend == null ? "" : new FriendInfoVM(friend).avatarUrl();
    }

    @Bindable
    public String getCompanyName() {
        Conversation conversation = getConversation();
        // The conversation's own company name comes first; the friend's is the fallback, and "" is
        // used when neither exists.
        if (conversation != null && StringUtils2.isNotEmptyString(conversation.getCompanyName())) {
            return conversation.getCompanyName();
        }
        Friend friend = friend();
        return friend == null || friend.getCompanyName() == null ? "" : friend.getCompanyName();
    }

    /** The company name handed to the chat screen ("" rather than null). */
    public String companyNameToJumpChatlist() {
        return getCompanyName();
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    /** Company details the app looked up for this conversation's person. */
    public void setCompanyInfo(String companyName, String fullName, String companyId, String companyStatus) {
        Conversation conversation = getConversation();
        if (conversation != null) {
            // The company name is written even when null or empty, but the full name only replaces
            // the old one when it is non-empty.
            conversation.setCompanyName(companyName);
            if (StringUtils2.isNotEmptyString(fullName)) {
                conversation.setFullName(fullName);
            }
        }
        this.companyId = companyId;
        this.companyStatus = companyStatus;
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }

    public int getUnread() {
        return conversationInfo == null ? 0 : conversationInfo.getUnread();
    }

    public void setUnread(int unread) {
        if (conversationInfo != null) {
            conversationInfo.setUnread(unread);
            // Writes both the model and its Conversation entity, so the badge and the stored row
            // show the same count.
            if (getConversation() != null) {
                getConversation().setUnread(unread);
            }
        }
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }

    @Bindable
    public boolean isConversationShowUnreadTv() {
        return getUnread() > 0;
    }

    /** The count shown on the badge; more than 99 shows as "99+". */
    @Bindable
    public String getConversationUnread() {
        int unread = getUnread();
        // Example: 150 shows "99+", 7 shows "7", and 0 shows "0"; the badge itself is hidden by
        // isConversationShowUnreadTv.
        return unread > 99 ? "99+" : String.valueOf(unread);
    }

    /** Two-digit counts get the wider badge. */
    @Bindable
    public boolean isShowUnReadCountStyle() {
        // True from 10 upward, which includes the "99+" case.
        return getUnread() > 9;
    }

    @Bindable
    public SpannableString getConversationMessage() {
        return new SpannableString(conversationInfo == null ? "" : conversationInfo.getConversationMessage());
    }

    /** Today's time as HH:mm, an earlier day as MM-dd, an earlier year as yyyy-MM-dd. */
    @Bindable
    public String getInitChatTime() {
        Conversation conversation = getConversation();
        // A missing, zero or negative time shows nothing.
        if (conversation == null || conversation.getTimestamp() == null || conversation.getTimestamp() <= 0) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(conversation.getTimestamp());
        Calendar now = Calendar.getInstance();
        String pattern;
        // The year is checked first, so the same day of the year in another year still shows the
        // full date. Both calendars use the device's time zone.
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(conversation.getTimestamp()));
    }

    private MessageInfo lastOwnMessage() {
        MessageInfo last = conversationInfo == null ? null : conversationInfo.getLastMessage();
        // The last message counts only when it was sent by the logged-in user; a partner's
        // message, or no known user, gives null.
        String self = MTCoreData.getDefault().getUserid();
        return last != null && self != null && self.equals(last.getFromUserId()) ? last : null;
    }

    /** The last message is one of ours that is still sending or failed. */
    @Bindable
    public boolean isShowMsgSendIcon() {
        MessageInfo own = lastOwnMessage();
        // True while sending and also after a failure: any status other than success shows the
        // icon.
        return own != null && own.getSendStatus() != MessageInfo.SEND_STATUS_SUCCESS;
    }

    @Bindable
    public boolean isInitSelfMsgSendStatus() {
        MessageInfo own = lastOwnMessage();
        return own != null && own.getSendStatus() == MessageInfo.SEND_STATUS_SENDING;
    }

    public void setSendStatus(int sendStatus) {
        // When the last message is not ours, nothing changes, but the row still notifies its
        // bindings.
        MessageInfo own = lastOwnMessage();
        if (own != null) {
            own.setSendStatus(sendStatus);
        }
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }

    /** A draft is shown in place of the last message. */
    @Bindable
    public boolean isShowTipMsg() {
        return StringUtils2.isNotEmptyString(draft);
    }

    @Bindable
    public String getShowDraftAndAtMsg() {
        // The draft follows a fixed prefix; with no draft the text is empty.
        return isShowTipMsg() ? "[草稿] " + draft : "";
    }

    /**
     * Since the getters read MTCoreData when they are called, one notice is enough to pick up a
     * changed friend, group or avatar.
     */
    public void refresh() {
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }
}
