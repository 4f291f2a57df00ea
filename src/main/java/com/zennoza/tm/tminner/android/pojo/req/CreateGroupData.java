/*
 * Holds a new group's fields for the create call; with no constructor of its own, every field
 * stays null or 0 until a setter fills it.
 */
package com.zennoza.tm.tminner.android.pojo.req;

import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.List;

/**
 * What a new group gets: its name, category, divide and first members.
 */
public class CreateGroupData {

    private String groupId;
    private String groupName;
    /**
     * The category is the protobuf enum from Messages, unlike the String category of the other
     * group request holders.
     */
    private Messages.GroupCategory groupCategory;
    private String groupDiviedId;
    private List<String> list;
    /**
     * Two separate member lists; nothing in this class links list and userIds, so each is read
     * back as its setter left it.
     */
    private List<String> userIds;
    /**
     * Stays 0 unless setTimestamp is called.
     */
    private long timestamp;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Messages.GroupCategory getGroupCategory() {
        return groupCategory;
    }

    public void setGroupCategory(Messages.GroupCategory groupCategory) {
        this.groupCategory = groupCategory;
    }

    public String getGroupDiviedId() {
        return groupDiviedId;
    }

    public void setGroupDiviedId(String groupDiviedId) {
        this.groupDiviedId = groupDiviedId;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
