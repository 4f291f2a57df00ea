/*
 * Wraps a database Friend record for display, together with a per-equipment status list and a flag
 * that marks the entry as one of the user's own devices. Each online check scans the status list
 * for an entry that is ONLINE, BUSY or LEAVE on one equipment kind, and getStatus combines them
 * with OR. displayName, avatarUrl and the pendant methods turn Friend fields into text or
 * asset/URL paths. On error they fall back to an empty or single-space string. When isDevice is
 * true, name, avatar and status ignore the Friend data.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.friend;

import com.zennoza.tm.tminner.R;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages.Equipment;
import com.prirator.tm.open.sdk.messages.protobuf.Messages.EquipmentStatus;
import com.prirator.tm.open.sdk.messages.protobuf.Messages.HeadType;
import com.prirator.tm.open.sdk.messages.protobuf.Messages.Status;

import greendao.gen.Friend;

import java.util.ArrayList;
import java.util.List;

public class FriendModel implements AbstractModel {
    private final AppLogger logger = new AppLogger(FriendModel.class.getSimpleName());
    /**
     * The constructor and setStatusList store a copy, so later changes to the caller's list do not
     * reach here. getStatusList, however, hands out this internal list.
     */
    private List<EquipmentStatus> statusList = new ArrayList<EquipmentStatus>();

    private boolean isDevice = false;

    /**
     * This placeholder record is replaced entirely when the Friend-taking constructor is used.
     */
    private Friend friend = new Friend();

    public FriendModel(String userId, String friendId, List<EquipmentStatus> allStatus) {
        this.friend.setFriendUserId(friendId);
        this.friend.setUserId(userId);
        // Copies the given list. A null allStatus throws a NullPointerException from the ArrayList
        // copy constructor.
        this.statusList = new ArrayList<EquipmentStatus>(allStatus);
    }

    public FriendModel(Friend friend) {
        this.friend = friend;
    }

    /**
     * Resolves a string resource through the SDK's application context. Returns "" when there is
     * no context or the lookup throws.
     */
    private static String getString(int id) {
        try {
            if (MTSDKCore.getDefault().getAppContext() != null) {
                return MTSDKCore.getDefault().getAppContext().getString(id);
            }
            return "";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public boolean androidOnline() {
        boolean online = false;
        for (EquipmentStatus item : statusList) {
            // BUSY and LEAVE count as online too. An online entry for any other equipment kind
            // does not count here.
            if ((item.getStatus() == Status.ONLINE || item.getStatus() == Status.BUSY || item.getStatus() == Status.LEAVE) && item.getEquipment() == Equipment.MOBILE_ANDROID) {
                online = true;
                break;
            }
        }
        return online;
    }

    public String avatarUrl() {
        try {
            String avatarUrl = "";
            if (isDevice) {
                avatarUrl = "file:///android_asset/avatar/device_PC.png";
            } else {
                // A null head type fails on longValue(). That exception is caught below, and the
                // result is "".
                if (friend.getUserHeadType().longValue() == HeadType.CUSTOM.getNumber()) {
                    // Custom heads put the head id into the download URL template.
                    avatarUrl = String.format(UrlConstants.IMAGE_DOWNLOAD_URL, friend.getUserHeadId());// 自定义头像
                } else {
                    // Preset ids start at 0 while asset files start at 1. For example, id "0"
                    // gives ".../avatar/1.png". A non-numeric id throws NumberFormatException,
                    // which is caught and gives "".
                    avatarUrl = "file:///android_asset/avatar/" + (Integer.parseInt(friend.getUserHeadId()) + 1) + ".png";// 预设头像从0开始，因此+1
                }
            }
            return avatarUrl;
        } catch (Exception ex) {
            logger.logException(ex);
            return "";
        }
    }

    /**
     * 显示名称逻辑
     * 1、我的电脑
     * 2、备注		显示备注
     * 3、全名		显示全名
     * 4、昵称		显示昵称
     * 5、登录账号	显示账号
     *
     * @return
     */
    public String displayName() {
        try {
            if (isDevice) {
                return getString(R.string.tm_sdk_my_pc_tip);
            }
            if (friend != null) {
                // A single space is returned when no name field has text; the friend id is logged
                // in that case.
                String display = " ";
                if (StringUtils2.hasText(friend.getRemark())) {
                    // With a remark "R" and a full name "F", the result is "R(F)". With only a
                    // remark, it is "R".
                    display = friend.getRemark();
                    if (StringUtils2.hasText(friend.getFullName())) {
                        display = display + "(" + friend.getFullName() + ")";
                    }
                } else if (StringUtils2.hasText(friend.getFullName())) {
                    display = friend.getFullName();
                } else if (StringUtils2.hasText(friend.getUserNickName())) {
                    display = friend.getUserNickName();
                } else if (StringUtils2.hasText(friend.getUserName())) {
                    display = friend.getUserName();
                } else {
                    logger.infoMessage("displayNamefriendId:" + friend.getFriendUserId());
                }
                return display;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.logException(ex);
        }

        // Reached when friend is null or an exception was caught.
        return " ";
    }

    public Friend getFriend() {
        return this.friend;
    }

    /**
     * PC、android、ios、web、mac
     *
     * @return
     */
    public boolean getStatus() {
        // Entries for the user's own device are always reported online.
        if (isDevice) {
            return true;
        }

        if (friend == null)
            return false;

        // Checks run in PC, Android, iOS, WEB, MAC order and stop at the first true result.
        return isPCOnline() || androidOnline() || iosOnline() || isWEBOnline() || isMACOnline();
    }

    public List<EquipmentStatus> getStatusList() {
        return statusList;
    }

    public boolean iosOnline() {
        boolean online = false;
        for (EquipmentStatus item : statusList) {
            if ((item.getStatus() == Status.ONLINE || item.getStatus() == Status.BUSY || item.getStatus() == Status.LEAVE) && item.getEquipment() == Equipment.MOBILE_IOS) {
                online = true;
                break;
            }
        }
        return online;
    }

    public boolean isDevice() {
        return this.isDevice;
    }

    public boolean isMACOnline() {
        boolean online = false;
        for (EquipmentStatus item : statusList) {
            if ((item.getStatus() == Status.ONLINE || item.getStatus() == Status.BUSY || item.getStatus() == Status.LEAVE) && item.getEquipment() == Equipment.MAC) {
                online = true;
                break;
            }
        }
        return online;
    }

    public boolean isPCOnline() {
        boolean online = false;
        for (EquipmentStatus item : statusList) {
            if ((item.getStatus() == Status.ONLINE || item.getStatus() == Status.BUSY || item.getStatus() == Status.LEAVE) && item.getEquipment() == Equipment.PC) {
                online = true;
                break;
            }
        }
        return online;
    }

    /**
     * 是否显示动态挂件
     *
     * @return
     */
    public boolean isShowPandent() {
        try {
            if (friend != null) {
                if (!StringUtils2.isBlank(friend.getPendantType())) {
                    // Any number other than 0 shows the pendant, negative values included.
                    // Non-numeric text throws NumberFormatException, which is caught, giving
                    // false.
                    return Integer.valueOf(friend.getPendantType()) == 0 ? false : true;
                } else {
                    return false;
                }
            }
        } catch (Exception ex) {
            logger.logException(ex);
        }
        return false;
    }

    public boolean isWEBOnline() {
        boolean online = false;
        for (EquipmentStatus item : statusList) {
            if ((item.getStatus() == Status.ONLINE || item.getStatus() == Status.BUSY || item.getStatus() == Status.LEAVE)
                    && item.getEquipment() == Equipment.WEB) {
                online = true;
                break;
            }
        }
        return online;
    }

    public void setDevice(boolean isDevice) {
        this.isDevice = isDevice;
    }

    public void setFriend(Friend friend) {
        this.friend = friend;
    }

    public void setStatusList(List<EquipmentStatus> allEquipmentStatus) {
        // Stores a copy. A null list throws a NullPointerException.
        this.statusList = new ArrayList<EquipmentStatus>(allEquipmentStatus);
    }

    /**
     * <b>Description</b> 挂件icon地址
     *
     * @return
     */
    public String showPandentUrl() {
        if (friend == null) {
            return "";
        }
        String resultUrl = "";
        // A blank pendant type returns "" without parsing.
        if (!StringUtils2.isBlank(friend.getPendantType())) {
            int type;
            try {
                type = Integer.valueOf(friend.getPendantType());
            } catch (NumberFormatException e) {
                logger.logException(e);
                return "";
            }
            // Only types 1 to 4 map to an asset. Type 0, and any other number, leaves the result
            // as "".
            switch (type) {
                case 0:
                    resultUrl = "";
                    break;
                case 1:
                    resultUrl = "file:///android_asset/file_chat_img/small_pendant_struggle.png";
                    break;
                case 2:
                    resultUrl = "file:///android_asset/file_chat_img/small_pendant_take_off.png";
                    break;
                case 3:
                    resultUrl = "file:///android_asset/file_chat_img/small_pendant_cat.png";
                    break;
                case 4:
                    resultUrl = "file:///android_asset/file_chat_img/small_pendant_rabbit.png";
                    break;
            }
        }
        return resultUrl;
    }
}
