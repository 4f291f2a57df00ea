/*
 * Presents one member of a group, with avatar, display name and role, by loading the GroupUser
 * record from MTCoreData by user id, group id and group user id. Those three ids must be set
 * before loadDetail runs. avatarUrl and displayName each reload the record first unless refresh is
 * true, and each reload fires a change for all bound properties. The role checks read the record
 * without loading it, so loadDetail or setGroupUser must come first.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.group;

import android.databinding.BaseObservable;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.talvino.tm_mid_transform_lib.PropertyIds;

import greendao.gen.Friend;
import greendao.gen.GroupUser;

import java.util.ArrayList;
import java.util.List;

public class GroupUserVM extends BaseObservable implements AbstractModel {

    private GroupUser groupUser;
    private String groupUserId;
    private String groupId;
    private String userId;
    /**
     * Starts as an empty list and is replaced only by setStatus.
     */
    private List<Messages.EquipmentStatus> status = new ArrayList<>();
    /**
     * When true, loadDetail keeps the current record instead of querying again.
     */
    private boolean refresh = false;

    public GroupUserVM() {
    }

    /**
     * Returns null when no record is found. For a SYSTEM head the head id must parse as an
     * integer, and the bundled image is numbered head id plus one, e.g. head id "4" gives
     * avatar/5.png; any other type formats the download URL with the head id.
     */
    public String avatarUrl() {
        loadDetail();

        if (StringUtils2.isNull(groupUser)) {
            return null;
        }

        if (groupUser.getUserHeadType().equals(Messages.HeadType.SYSTEM.name())) {
            return "file:///android_asset/avatar/" + (Integer.parseInt(groupUser.getUserHeadId()) + 1) + ".png";
        } else {
            return String.format(UrlConstants.IMAGE_DOWNLOAD_URL, groupUser.getUserHeadId());
        }
    }

    // Group nickname first, then friend remark, then user nickname, then user name
    public String displayName() {
        loadDetail();
        if (groupUser != null) {
            String name = groupUser.getGroupNickName();
            if (StringUtils2.isNotEmpty(name)) {
                return name;
            }
            // The friend remark is checked only when the member is the current user's friend.
            if (MTCoreData.getDefault().getIsFriend(MTCoreData.getDefault().getUserid(), groupUser.getFriendUserId())) {
                Friend friend = MTCoreData.getDefault().getFriendByFriendUid(MTCoreData.getDefault().getUserid(), groupUserId);
                if (StringUtils2.isNotNull(friend)) {
                    name = friend.getRemark();
                    if (StringUtils2.isNotEmpty(name)) {
                        return name;
                    }
                }
            }
            name = groupUser.getUserNickname();
            if (StringUtils2.isNotEmpty(name)) {
                return name;
            }
            name = groupUser.getUserName();
            if (StringUtils2.isNotEmpty(name)) {
                return name;
            }
        }

        // With no record, or with every name empty, the result is the empty string.
        return "";
    }

    public String getGroupId() {
        return groupId;
    }

    public GroupUser getGroupUser() {
        return groupUser;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public List<Messages.EquipmentStatus> getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * User type 1 means admin and 2 means creator, and any nonzero type shows the role icon.
     */
    public boolean isGroupAdmin() {
        return groupUser.getUserType() == 1L;
    }

    public boolean isGroupCreator() {
        return groupUser.getUserType() == 2L;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isShowIcon() {
        return groupUser.getUserType() != 0L;
    }

    public void loadDetail() {
        if (!refresh) {
            groupUser = MTCoreData.getDefault().findGroupUser(userId, groupId, groupUserId);
            this.notifyPropertyChanged(PropertyIds.all);
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupUser(GroupUser groupUser) {
        this.groupUser = groupUser;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setStatus(List<Messages.EquipmentStatus> status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
