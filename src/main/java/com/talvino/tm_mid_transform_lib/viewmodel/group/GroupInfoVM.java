/*
 * Caches the displayed fields of one group, read from a Group entity, and raises data-binding
 * change events when they refresh. updateInfo is the main refresh path and applies only when the
 * entity's group id matches this one. Several getters query MTCoreData on each call, so avatar,
 * public flag and notify flag follow current data rather than the cached fields.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.group;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.talvino.tm_mid_transform_lib.PropertyIds;

import greendao.gen.Group;

public class GroupInfoVM extends BaseObservable implements AbstractModel {
    private String groupId;
    private String groupName;
    private String groupAvatorUrl;
    private String groupSignature;
    private int groupEnable;
    private boolean groupIsPublic;
    private boolean showNotify;

    public GroupInfoVM(String gid) {
        this.groupId = gid;
    }

    /**
     * A null entity, or one with a null group id, leaves every field unset, including groupId.
     */
    public GroupInfoVM(Group item) {
        if (item != null) {
            if (item.getGroupId() == null) {
                return;
            }
            this.setGroupId(item.getGroupId());
            this.updateInfo(item);
        }
    }

    /**
     * Besides returning the current entity, this refreshes every cached field through updateInfo
     * and fires their changes; a group unknown to MTCoreData returns null and changes nothing.
     */
    public Group getGroup() {
        Group group = MTCoreData.getDefault().getGroupById(groupId);
        if (group != null) {
            this.updateInfo(group);
        }
        return group;
    }

    @Bindable
    public String getGroupAvatorUrl() {
        // The in-memory group is preferred, and the database copy is consulted only when
        // MTCoreData has no group with this id. If the in-memory group exists but has no head id,
        // the database is not checked and the bundled default image is returned.
        Group fromAGOServer = MTCoreData.getDefault().getGroupById(groupId);
        if (StringUtils2.isNotNull(fromAGOServer)) {
            if (StringUtils2.isNotEmpty(fromAGOServer.getHeadId())) {
                groupAvatorUrl = String.format(UrlConstants.IMAGE_DOWNLOAD_URL, fromAGOServer.getHeadId());
                return groupAvatorUrl;
            }
        } else {
            Group fromLocal = MTCoreData.getDefault().findGroupInfoFromDB(MTCoreData.getDefault().getUserid(), groupId);
            if (StringUtils2.isNotNull(fromLocal) && StringUtils2.isNotEmpty(fromLocal.getHeadId())) {
                groupAvatorUrl = String.format(UrlConstants.IMAGE_DOWNLOAD_URL, fromLocal.getHeadId());
                return groupAvatorUrl;
            }
        }

        // The cached groupAvatorUrl is not changed on this path, so it can keep an earlier URL.
        return "file:///android_asset/avatar/icon_default_group_head.png";
    }


    @Bindable
    public int getGroupEnable() {
        return groupEnable;
    }


    public String getGroupId() {
        return groupId;
    }


    @Bindable
    public String getGroupName() {
        return StringUtils2.isNotEmpty(groupName) ? groupName : "";
    }

    @Bindable
    public String getGroupSignature() {
        return StringUtils2.isNotEmpty(groupSignature) ? groupSignature : "";
    }


    @Bindable
    public boolean isGroupIsPublic() {
        // Recomputed on every read, so the value stored by updateInfo is overwritten here.
        groupIsPublic = setGroupIsPublic();
        return groupIsPublic;
    }

    @Bindable
    public boolean isShowNotify() {
        showNotify = showNotifyIcon();
        return showNotify;
    }

    public void notifyShowIcon() {
        notifyPropertyChanged(PropertyIds.showNotify);
    }


    public void setGroupAvatorUrl(String avatorUrl) {
        this.groupAvatorUrl = avatorUrl;
    }




    public void setGroupEnable(int groupEnable) {
        this.groupEnable = groupEnable;
    }




    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }




    /**
     * Takes no argument and sets nothing; it reports whether the group's category is PUBLIC, and
     * each getGroup call inside it also refreshes the cached fields.
     */
    public boolean setGroupIsPublic() {
        if (getGroup() != null)
            return getGroup().getGroupCategory().equals(Messages.GroupCategory.PUBLIC.name());
        return false;
    }




    /**
     * Although it takes a whole entity, this refreshes and announces only the display name and the
     * avatar URL.
     */
    public void setGroupName(Group item) {
        this.groupName = updateGroupDisplayName(item);
        this.groupAvatorUrl = getGroupAvatorUrl();
        this.notifyPropertyChanged(PropertyIds.groupName);
        this.notifyPropertyChanged(PropertyIds.groupAvatorUrl);
    }




    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
    }


    /**
     * Prefers the group remark, then the group name, else the empty string; e.g. remark "" and
     * name "Team" gives "Team".
     */
    private String updateGroupDisplayName(Group item) {
        if (StringUtils2.isNull(item)) {
            return "";
        }

        if (StringUtils2.isNotEmpty(item.getGroupRemark())) {
            return item.getGroupRemark();
        } else if (StringUtils2.isNotEmpty(item.getGroupName())) {
            return item.getGroupName();
        } else {
            return "";
        }
    }


    public boolean showNotifyIcon() {
        return showNotifyByParam(MTCoreData.getDefault().getGroupNotifySet(groupId, MTCoreData.getDefault().getUserid()));
    }

    /**
     * Only setting 1 shows the icon; 0 and any other value hide it.
     */
    private boolean showNotifyByParam(int type) {
        if (type == 0) {
            return false;
        }
        if (type == 1) {
            return true;
        }
        return false;
    }


    /**
     * An entity for another group is ignored. The status string must name a MyGroupStatus
     * constant, because enum valueOf throws for an unknown name.
     */
    public void updateInfo(Group item) {
        if (item.getGroupId().equals(this.groupId)) {
            groupName = updateGroupDisplayName(item);
            groupSignature = item.getGroupSignature();
            groupEnable = Messages.MyGroupStatus.valueOf(item.getMyGroupStatus()).getNumber();
            groupIsPublic = item.getGroupCategory().equals(Messages.GroupCategory.PUBLIC.name());
            showNotify = showNotifyIcon();

            this.groupAvatorUrl = getGroupAvatorUrl();

            notifyPropertyChanged(PropertyIds.groupName);
            notifyPropertyChanged(PropertyIds.groupSignature);
            notifyPropertyChanged(PropertyIds.groupEnable);
            notifyPropertyChanged(PropertyIds.groupIsPublic);
            notifyPropertyChanged(PropertyIds.showNotify);
            notifyPropertyChanged(PropertyIds.groupAvatorUrl);
        }
    }
}
