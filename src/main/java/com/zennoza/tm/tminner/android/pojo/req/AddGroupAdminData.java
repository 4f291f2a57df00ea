/*
 * Holds a group id and the ids of the members to promote, filled either by the two-argument
 * constructor or by setters after the empty one.
 */
package com.zennoza.tm.tminner.android.pojo.req;

import java.util.List;

/**
 * Members to make admins of a group.
 */
public class AddGroupAdminData {

    private String groupId;
    private List<String> userIds;

    public AddGroupAdminData() {
    }

    public AddGroupAdminData(String groupId, List<String> userIds) {
        this.groupId = groupId;
        // The caller's list is kept, not copied, so later changes to it show here.
        this.userIds = userIds;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
