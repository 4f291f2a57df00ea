/*
 * Pairs a FriendInfoVM with an integer status from STATUS_ONE to STATUS_FOUR. Nothing checks that
 * a status lies in that range.
 */
package com.tm.support.mic.tmsupmicsdk.model;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;

import java.io.Serializable;

public class FriendInfoWrapper implements Serializable {
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;                          //查询到好友信息
    public static final int STATUS_FOUR = 4;

    /**
     * The no-argument constructor leaves this at 0, not at getDefaultStatus(), which returns
     * STATUS_ONE. Call setStatus when a defined state is needed.
     */
    private int status;
    private FriendInfoVM friendInfo;

    public FriendInfoWrapper() {

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public FriendInfoVM getFriendInfo() {
        return friendInfo;
    }

    public FriendInfoWrapper(int status, FriendInfoVM friendInfo) {
        this.status = status;
        this.friendInfo = friendInfo;
    }

    public void setFriendInfo(FriendInfoVM friendInfo) {
        this.friendInfo = friendInfo;
    }

    public static int getDefaultStatus() {
        return STATUS_ONE;
    }
}
