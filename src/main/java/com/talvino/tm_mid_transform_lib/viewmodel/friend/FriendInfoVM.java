/*
 * Wraps a stored Friend record and its list of per-device presence entries for data binding in
 * friend lists. Presence comes from statusList: each platform check looks for an entry for that
 * device whose status is ONLINE, BUSY or LEAVE, and getStatus, companyName and signature combine
 * the five checks. Display name, avatar, pendant and signature text are rebuilt from the Friend
 * fields on every call, and the device flag swaps them for fixed values. The check and existence
 * flags are plain state that callers set and read.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.friend;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.talvino.tm_mid_transform_lib.PropertyIds;

import greendao.gen.Friend;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoVM extends BaseObservable implements AbstractModel {
    private final AppLogger logger = new AppLogger(FriendInfoVM.class.getSimpleName());
    /**
     * Starts as an empty Friend so the id-based constructor can fill in its ids; setFriend may
     * later store null, which most readers check for.
     */
    private Friend friend = new Friend();
    /**
     * Both the constructor and setStatus copy the incoming list, so later changes to the caller's
     * list are not seen here; passing null to either throws.
     */
    private List<Messages.EquipmentStatus> statusList = new ArrayList<>();

    private List<String> existIds = new ArrayList<>();

    private boolean hasExisted = false;

    private boolean isCheck = false;

    private boolean isDevice = false;

    private boolean isShowPandent;


    public FriendInfoVM(String userId, String friendUserId, List<Messages.EquipmentStatus> statusList) {
        friend.setFriendUserId(friendUserId);
        friend.setUserId(userId);
        this.statusList = new ArrayList<>(statusList);
    }

    /**
     * Leaves statusList empty, so the friend reads as offline until setStatus supplies presence
     * entries.
     */
    public FriendInfoVM(Friend friend) {
        this.friend = friend;
    }


    public boolean androidOnline() {
        boolean ret = false;
        for (Messages.EquipmentStatus status : statusList) {
            // An entry counts only if its status is one of the three active values and its
            // equipment is Android; the scan stops at the first hit.
            if ((status.getStatus() == Messages.Status.ONLINE || status.getStatus() == Messages.Status.BUSY ||
                    status.getStatus() == Messages.Status.LEAVE) && status.getEquipment() == Messages.Equipment.MOBILE_ANDROID) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public String avatarUrl() {
        String ret = "";

        // Device entries always use the fixed PC asset, whatever the Friend holds.
        if (isDevice) {
            ret = "file:///android_asset/avatar/device_PC.png";
        } else {
            try {
                // A null head type throws here and is caught, leaving the result "".
                if (friend.getUserHeadType().longValue() == Messages.HeadType.CUSTOM.getNumber()) {
                    ret = String.format(UrlConstants.IMAGE_DOWNLOAD_URL, friend.getUserHeadId());
                } else {
                    // Built-in avatars are numbered one above the stored head id, so head id "0"
                    // gives avatar/1.png; a non-numeric id throws before ret is assigned, so the
                    // method returns "".
                    ret = "file:///android_asset/avatar/" + (Integer.parseInt(friend.getUserHeadId()) + 1) + ".png";
                }
                logger.infoMessage(friend.getUserName() + "\tavatarUrl:" + ret);
            } catch (Exception e) {
                logger.logException(e);
            }
        }
        return ret;
    }

    public String companyName() {
        if (friend == null) {
            return "";
        }
        String ret = "";
        if (!StringUtils2.isEmptyString(friend.getCompanyName())) {
            ret = friend.getCompanyName();
        }
        // The online or offline tag, followed by a space, is added in front of the company name
        // even when that name is empty, so an offline friend with no company gets the tag and a
        // trailing space.
        if (isPCOnline() || androidOnline() || iosOnline() || isWEBOnline() || isMACOnline()) {
            ret = "[在线] " + ret;
        } else {
            ret = "[离线] " + ret;
        }

        return ret;
    }

    /**
     * Tries, in order: the device label, the remark with the full name in parentheses (remark A
     * and full name B give "A(B)"), the remark alone, the full name, the nickname, and the user
     * name. When none is set, when friend is null or when an exception occurs, it returns a single
     * space rather than "".
     */
    public String displayName() {
        try {
            if (isDevice) {
                return "我的电脑";
            }

            if (friend != null) {
                if (StringUtils2.isNotEmptyString(friend.getRemark())) {
                    if (StringUtils2.isNotEmptyString(friend.getFullName())) {
                        return friend.getRemark() + "(" + friend.getFullName() + ")";
                    } else {
                        return friend.getRemark();
                    }
                } else {
                    if (StringUtils2.isNotEmptyString(friend.getFullName())) {
                        return friend.getFullName();
                    } else if (StringUtils2.isNotEmptyString(friend.getUserNickName())) {
                        return friend.getUserNickName();
                    } else if (StringUtils2.isNotEmptyString(friend.getUserName())) {
                        return friend.getUserName();
                    } else {
                        logger.infoMessage("displayNamefriendId:" + friend.getFriendUserId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return " ";
    }

    public String getDomainUserId() {
        if (friend == null) {
            return "";
        }
        return friend.getDomainUserId();
    }

    @Bindable
    public Friend getFriend() {
        return friend;
    }

    public String getFriendUid() {
        if (friend == null) {
            return "";
        }
        return friend.getFriendUserId();
    }


    /**
     * Device entries always count as online; otherwise a null friend counts as offline even when
     * statusList holds active entries.
     */
    public boolean getStatus() {
        if (isDevice) {
            return true;
        }
        if (friend != null) {
            return isPCOnline() || androidOnline() || iosOnline() || isWEBOnline() || isMACOnline();
        }

        return false;
    }

    public List<Messages.EquipmentStatus> getStatusList() {
        return statusList;
    }

    public boolean iosOnline() {
        boolean ret = false;
        for (Messages.EquipmentStatus status : statusList) {
            if ((status.getStatus() == Messages.Status.ONLINE || status.getStatus() == Messages.Status.BUSY ||
                    status.getStatus() == Messages.Status.LEAVE) && status.getEquipment() == Messages.Equipment.MOBILE_IOS) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDevice() {
        return isDevice;
    }

    public boolean isHasExisted() {
        return hasExisted;
    }

    /**
     * Same scan as the other platform checks, matching MAC equipment.
     */
    public boolean isMACOnline() {
        boolean ret = false;
        for (Messages.EquipmentStatus status : statusList) {
            if ((status.getStatus() == Messages.Status.ONLINE || status.getStatus() == Messages.Status.BUSY ||
                    status.getStatus() == Messages.Status.LEAVE) && status.getEquipment() == Messages.Equipment.MAC) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public boolean isPCOnline() {
        boolean ret = false;
        for (Messages.EquipmentStatus status : statusList) {
            if ((status.getStatus() == Messages.Status.ONLINE || status.getStatus() == Messages.Status.BUSY ||
                    status.getStatus() == Messages.Status.LEAVE) && status.getEquipment() == Messages.Equipment.PC) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Parses the pendant type as an integer and reports true for any non-zero value; an empty or
     * unparseable type, or a null friend, gives false, and parse failures are logged.
     */
    public boolean isShowPandent() {
        try {
            if (friend != null) {
                if (StringUtils2.isEmptyString(friend.getPendantType())) {
                    return false;
                }
                int type = Integer.valueOf(friend.getPendantType());
                return (type != 0);
            }
        } catch (Exception e) {
            logger.logException(e);

        }
        return false;
    }

    public boolean isWEBOnline() {
        boolean ret = false;
        for (Messages.EquipmentStatus status : statusList) {
            if ((status.getStatus() == Messages.Status.ONLINE || status.getStatus() == Messages.Status.BUSY ||
                    status.getStatus() == Messages.Status.LEAVE) && status.getEquipment() == Messages.Equipment.WEB) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public void notifyChanged() {
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDevice(boolean device) {
        isDevice = device;
    }

    public void setFriend(Friend friend) {
        this.friend = friend;
    }

    public void setHasExisted(boolean hasExisted) {
        this.hasExisted = hasExisted;
    }

    public void setShowPandent(boolean showPandent) {
        isShowPandent = showPandent;
    }

    public void setStatus(List<Messages.EquipmentStatus> statusList) {
        this.statusList = new ArrayList<>(statusList);
    }

    /**
     * Types 1 to 4 map to bundled pendant images; any other integer, including 0, gives "", as do
     * a null friend, an empty type and an unparseable type (which is logged).
     */
    public String showPandentUrl() {
        if (friend == null) {
            return "";
        }
        if (StringUtils2.isEmptyString(friend.getPendantType())) {
            return "";
        }
        int type;
        try {
            type = Integer.valueOf(friend.getPendantType());
        } catch (NumberFormatException e) {
            logger.logException(e);
            return "";
        }
        String ret = "";
        switch (type) {
            case 1:
                ret = "file:///android_asset/file_chat_img/small_pendant_struggle.png";
                break;
            case 2:
                ret = "file:///android_asset/file_chat_img/small_pendant_take_off.png";
                break;
            case 3:
                ret = "file:///android_asset/file_chat_img/small_pendant_cat.png";
                break;
            case 4:
                ret = "file:///android_asset/file_chat_img/small_pendant_rabbit.png";
                break;

        }
        return ret;
    }


    /**
     * Device entries show fixed text; otherwise the online or offline tag is put directly in front
     * of the signature with no space, and a null friend gives "".
     */
    public String signature() {
        if (isDevice) {
            return "无需数据线，手机与电脑轻松互传，支持各类型文件";
        }
        String ret;
        if (friend != null) {
            ret = "";
            if (!StringUtils2.isEmptyString(friend.getUserSignature())) {
                ret = friend.getUserSignature();
            }
            if (isPCOnline() || androidOnline() || iosOnline() || isWEBOnline() || isMACOnline()) {
                ret = "[在线]" + ret;
            } else {
                ret = "[离线]" + ret;
            }
            return ret;
        }
        return "";
    }

    public void updateFriendInfo(Friend friend) {
        // Hands the incoming record and the held one to EntityCopier.copy without reassigning
        // this.friend, so references to it held elsewhere stay valid, then notifies all bound
        // properties.
        EntityCopier.copy(friend, this.friend);
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }
}
