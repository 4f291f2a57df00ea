/*
 * Binds one search result, either a user to add as a friend or a group to join, and derives the
 * display strings and avatar URLs the layout shows. The type field tells the two apart: 1 marks a
 * group, and any other value marks a user. Friend status and friend names come from MTCoreData,
 * looked up with the signed-in user's id and the result's user id.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.bean.search.AddFriendInfo;
import com.tm.support.mic.tmsupmicsdk.bean.search.JoinGroupInfo;

import greendao.gen.Friend;

import java.io.Serializable;

public class AddFriendInfoVM extends BaseObservable implements AbstractModel, Serializable {

    private final AppLogger logger = new AppLogger(AddFriendInfoVM.class.getSimpleName());

    /**
     * Both info fields start as new empty objects, so whichever side a constructor does not set
     * holds an empty object, not null.
     */
    private AddFriendInfo addFriendInfo = new AddFriendInfo();
    private JoinGroupInfo addGroupInfo = new JoinGroupInfo();
    /**
     * Stays 0 for the user constructor; only the group constructor sets it, and isGroup treats
     * only 1 as a group.
     */
    private int type = 0;

    public AddFriendInfoVM(AddFriendInfo addFriendInfo) {
        this.addFriendInfo = addFriendInfo;
    }

    public AddFriendInfoVM(JoinGroupInfo groupInfo, int type) {
        this.addGroupInfo = groupInfo;
        this.type = type;
    }

    @Bindable
    public AddFriendInfo getAddFriendInfo() {
        return addFriendInfo;
    }

    private void setAddFriendInfo(AddFriendInfo addFriendInfo) {
        this.addFriendInfo = addFriendInfo;
    }

    @Bindable
    public JoinGroupInfo getAddGroupInfo() {
        return addGroupInfo;
    }

    public void setAddGroupInfo(JoinGroupInfo addGroupInfo) {
        this.addGroupInfo = addGroupInfo;
    }

    public String displayGroupName() {
        if (addGroupInfo != null && StringUtils2.isNotEmpty(addGroupInfo.getGroupName())) {
            return addGroupInfo.getGroupName();
        } else {
            return "";
        }
    }

    /**
     * Asks MTCoreData whether the result's user id is a friend of the signed-in user; for a group
     * result, that id comes from the default AddFriendInfo.
     */
    public boolean isFriend() {
        return MTCoreData.getDefault().getIsFriend(MTCoreData.getDefault().getUserid(), addFriendInfo.getUserId()) ? true : false;
    }

    /**
     * 头像
     *
     * @return url
     */
    public String avatarUrl() {
        String url = "";
        try {
            // A CUSTOM head type means an uploaded image, whose id is formatted into
            // IMAGE_DOWNLOAD_URL. Any other type treats the head id as a number that picks a
            // bundled asset one past it, so id 3 gives .../avatar/4.png. A non-numeric id throws,
            // the exception is logged, and the URL stays empty.
            if (addFriendInfo.getUserHeadType() == Messages.HeadType.CUSTOM.getNumber()) { // 头像兼容
                url = String.format(UrlConstants.IMAGE_DOWNLOAD_URL, addFriendInfo.getUserHeadId());
            } else {
                url = "file:///android_asset/avatar/" + (Integer.parseInt(addFriendInfo.getUserHeadId()) + 1) + ".png";
            }

            logger.infoMessage(addFriendInfo.getName() + "\tavatarUrl:" + url);
        } catch (Exception e) {
            logger.logException(e);
        }
        return url;
    }

    public boolean isGroup() {
        return type == 1 ? true : false;
    }

    /**
     * Returns the company name as stored, which may be null; only a null addFriendInfo gives an
     * empty string.
     */
    public String showCompanyName() {
        if (addFriendInfo != null) {
            return addFriendInfo.getCompanyName();
        }
        return "";

    }

    /**
     * 群头像
     *
     * @return url
     */
    public String avatarGroupUrl() {
        String url = "";
        // A group with a head id gets the download URL; otherwise it gets the bundled default
        // group icon.
        if (StringUtils2.isNotEmpty(addGroupInfo.getHeadId())) {
            url = String.format(UrlConstants.IMAGE_DOWNLOAD_URL, addGroupInfo.getHeadId());
        } else {
            url = "file:///android_asset/avatar/" + "icon_default_group_head.png";
        }

        return url;
    }

    /**
     * Returns a single space, not an empty string, whenever no name is found: null info, empty
     * user id, a non-friend with no name, or an exception.
     */
    public String displayName() {

        try {
            if (addFriendInfo == null) {
                return " ";
            }

            if (StringUtils2.isNotEmpty(addFriendInfo.getUserId())) {
                // For a friend, the name comes from the friend record. The cached FriendModel is
                // used when it and its Friend exist; otherwise the database Friend row is used. In
                // both cases FriendInfoVM.displayName chooses which of the friend's names to
                // return.
                if (MTCoreData.getDefault().getIsFriend(MTCoreData.getDefault().getUserid(), addFriendInfo.getUserId())) {

                    FriendModel friendInfo = MTCoreData.getDefault().getFriendModelByfid(addFriendInfo.getUserId());
                    if (StringUtils2.isNotNull(friendInfo) && StringUtils2.isNotNull(friendInfo.getFriend())) {
                        FriendInfoVM friendInfoVM = ModelToVmMapper.toFriendInfoVm(friendInfo);
                        logger.infoMessage("displayName" + friendInfoVM.displayName());
                        return friendInfoVM.displayName();
                    } else {
                        Friend friendInfoDB = MTCoreData.getDefault().getFriendByFriendUid(MTCoreData.getDefault().getUserid(), addFriendInfo.getUserId());
                        FriendInfoVM friendInfoVM = new FriendInfoVM(friendInfoDB);
                        logger.infoMessage("displayName" + friendInfoVM.displayName());
                        return friendInfoVM.displayName();
                    }

                } else {
                    if (StringUtils2.isNotEmpty(addFriendInfo.getName())) {
                        return addFriendInfo.getName();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return " ";
    }

}
