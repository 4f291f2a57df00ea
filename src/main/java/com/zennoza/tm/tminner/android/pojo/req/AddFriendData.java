package com.zennoza.tm.tminner.android.pojo.req;

/**
 * A friend request: whom to add and the note sent with it.
 */
public class AddFriendData {

    private String targetFriendUserId;
    private String ext;

    public String getTargetFriendUserId() {
        return targetFriendUserId;
    }

    public void setTargetFriendUserId(String targetFriendUserId) {
        this.targetFriendUserId = targetFriendUserId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
