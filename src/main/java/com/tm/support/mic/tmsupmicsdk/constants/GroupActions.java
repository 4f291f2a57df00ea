/*
 * Shared action names and extra keys, read by name from other code as plain strings.
 */
package com.tm.support.mic.tmsupmicsdk.constants;

/**
 * 一些action常量
 *
 */
public class GroupActions {
    /**
     * Its value is ".camera_action". It is the only final field here, so any code can reassign the
     * other values at run time.
     */
    public static final String cameraAction = "." + "camera_action";
    public static String createGroupAction = "createGroup";
    public static String atGroupUserAction = "atGroupUser";
    //接收到搜索结果列表的回话
    public static String searchInfoAction = "searchinfo";
    public static String toGroupIdKey="toGroupId";
    //创建群组和解散群组事件，
    public static String createOrDeleteGroupUserAction = "createordeletegroupuser";
    //邀请好友入群事件
    public static String inviteGroupUserAction = "invitegroupuser";
    //查询好友的结果列表
    public static String searchFriendAction = "searchFriend";
    //删除群成员事件
    public static String deleteGroupUserAction = "deletegroupuser";
    //查询群成员事件
    public static String queryPubGroupUsersAction = "querypubgroupusers";
}
