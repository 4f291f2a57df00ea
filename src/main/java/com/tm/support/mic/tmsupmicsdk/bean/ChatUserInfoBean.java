/*
 * Carries the id, display name, head type and head id of a chat participant, filled from an
 * account, a friend view model, an official account or a group member. The head type is stored as
 * a string. Each source constructor catches and prints exceptions, so fields set before a failure
 * keep their values and the rest stay null.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.talvino.tm_mid_transform_lib.viewmodel.pubnum.OfficialInfoVm;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;

import greendao.gen.Account;
import greendao.gen.Friend;
import greendao.gen.GroupUser;

import java.io.Serializable;

public class ChatUserInfoBean implements Serializable {
    private String chatUserId;
    private String chatUserName;
    private String chatUserHeadType;
    private String chatUserHeadId;

    public String getChatUserHeadId() {
        return chatUserHeadId;
    }

    public String getChatUserHeadType() {
        return chatUserHeadType;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserHeadId(String chatUserHeadId) {
        this.chatUserHeadId = chatUserHeadId;
    }

    public void setChatUserHeadType(String chatUserHeadType) {
        this.chatUserHeadType = chatUserHeadType;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public ChatUserInfoBean(String chatUserId, String chatUserName, String chatUserHeadType, String chatUserHeadId) {
        this.chatUserId = chatUserId;
        this.chatUserName = chatUserName;
        this.chatUserHeadType = chatUserHeadType;
        this.chatUserHeadId = chatUserHeadId;
    }

    public ChatUserInfoBean() {
    }

    /**
     * A null nickname, head type or head id becomes an empty string; the user id is copied even
     * when it is null.
     */
    public ChatUserInfoBean(Account account) {
        if (account != null) {
            try {
                setChatUserId(account.getUserId());
                setChatUserName(account.getUserNickName() == null ? "" : account.getUserNickName());
                setChatUserHeadType(account.getUserHeadType() == null ? "" : account.getUserHeadType().toString());
                setChatUserHeadId(account.getUserHeadId() == null ? "" : account.getUserHeadId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The name comes from the view model's displayName, and the id and head fields come from its
     * Friend, with no empty-string fallback. An exception, such as from a null Friend or head
     * type, leaves every later field null.
     */
    public ChatUserInfoBean(FriendInfoVM friendInfoVM) {
        if (friendInfoVM != null) {
            try {
                setChatUserId(friendInfoVM.getFriend().getFriendUserId());
                setChatUserName(friendInfoVM.displayName());
                setChatUserHeadType(friendInfoVM.getFriend().getUserHeadType().toString());
                setChatUserHeadId(friendInfoVM.getFriend().getUserHeadId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An official account always gets the CUSTOM head type number, stored as a decimal string,
     * with the head id taken from its account info.
     */
    public ChatUserInfoBean(OfficialInfoVm officialInfoVM) {

        if (officialInfoVM != null) {
            try {
                setChatUserId(officialInfoVM.getOfficialId());
                setChatUserName(officialInfoVM.getOfficialName());
                setChatUserHeadType(Messages.HeadType.CUSTOM.getNumber() + "");
                setChatUserHeadId(officialInfoVM.getOfficialAccountInfo().getHeadId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Looks the member up as a friend of the current user, whose id comes from DataWatcher. For a
     * friend, the name is the group nickname, else the friend's remark, else the friend's
     * nickname, and the avatar comes from the friend record.
     */
    public ChatUserInfoBean(GroupUser groupUser) {
        if (groupUser != null) {
            try {
                setChatUserId(groupUser.getFriendUserId());
                Friend friend = MTCoreData.getDefault().getFriendByFriendUid(DataWatcher.getInstance().getCurrentUserId(), groupUser.getFriendUserId());
                if (friend != null) {
                    if (StringUtils2.isNotEmpty(groupUser.getGroupNickName())) {
                        setChatUserName(groupUser.getGroupNickName());
                    } else {
                        String remark = friend.getRemark();
                        if (StringUtils2.isNotEmpty(remark)) {
                            setChatUserName(remark);
                        } else {
                            setChatUserName(friend.getUserNickName());
                        }
                    }
                    setChatUserHeadType(friend.getUserHeadType() == null ? "" : friend.getUserHeadType().toString());
                    setChatUserHeadId(friend.getUserHeadId() == null ? "" : friend.getUserHeadId());
                } else {
                    // For a member who is not a friend, the group nickname comes first, then the
                    // member's own nickname, then the user name; the avatar comes from the member
                    // row.
                    if (StringUtils2.isNotEmpty(groupUser.getGroupNickName())) {
                        setChatUserName(groupUser.getGroupNickName());
                    } else {
                        // A null or empty nickname falls back to the user name.
                        if (!StringUtils2.isNotEmpty(groupUser.getUserNickname())) {
                            setChatUserName(groupUser.getUserName());
                        } else {
                            setChatUserName(groupUser.getUserNickname());
                        }
                    }
                    // The member's head type text is read as an enum constant name and converted
                    // to its number, so a head type whose text is CUSTOM is stored as CUSTOM's
                    // number string. A name that Messages.HeadType lacks makes valueOf throw; the
                    // exception is caught and both head type and head id stay null.
                    setChatUserHeadType(groupUser.getUserHeadType() == null ? "" : Messages.HeadType.valueOf(groupUser.getUserHeadType().toString()).getNumber() + "");
                    setChatUserHeadId(groupUser.getUserHeadId() == null ? "" : groupUser.getUserHeadId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
