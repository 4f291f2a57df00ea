/*
 * Declares the group store operations that cover groups, their settings, members and dividers,
 * plus managing, leaving, stopping and renaming groups. Nearly every method takes the logged-in
 * user's id first. Several changing methods return the changed Group, the changed GroupUser list
 * or a boolean instead of nothing. Lookups exist per group, per divider, per department and for
 * enabled groups only, with member lookups along the same lines.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import greendao.gen.Group;
import greendao.gen.GroupSetting;
import greendao.gen.GroupUser;
import java.util.List;

/**
 * What GroupService offers; the handlers reach the store through this.
 */
public interface IGroupService {

    boolean addGroupManager(String loginId, String groupId, String friendUserId);

    /**
     * Takes the whole list of groups in one call, next to addOrUpdateGroups, which takes a list
     * without a user id.
     */
    void resetGroup(final String loginId, final List<Group> entList);


    Group get(String loginId, String groupId);

    boolean getGroupStatus(String loginId, String groupId);

    GroupSetting getGroupSetting(String loginId, String groupId);

    void addOrUpdateGroupSetting(String loginId, GroupSetting groupSetting);

    /**
     * The list forms of the setting and member updates take no loginId, unlike the single-setting
     * form.
     */
    void addOrUpdateGroupSettings(List<GroupSetting> settingList);

    void addOrUpdateGroupUser(GroupUser groupUser);

    void addOrUpdateGroupUser(List<GroupUser> groupUserList);

    List<GroupUser> getAllGroupUsers(String loginId, String groupId);

    List<GroupUser> getAllDeptGroupUsersByGroupId(String loginId, String groupId);

    List<GroupUser> getAllDeptGroupUsers(String loginId, String groupId, String deptId);

    GroupUser getGroupUser(String loginId, String groupId, String memberId);

    GroupUser getGroupUserForEnable(String loginId, String groupId, String memberId);

    /**
     * Unlike the three-argument getGroupUser, this overload takes no group id, only the member id.
     */
    GroupUser getGroupUser(String loginId, String memberId);

    List<Group> getAll(final String loginId);

    /**
     * Narrows getAll to the groups of one divider id.
     */
    List<Group> getAll(String loginId, String devideId);

    List<Group> getAllDeptGroup(String loginId, String deptId);

    List<Group> getEnableAll(String loginId);

    Group addOrUpdateGroup(Group group);

    void addOrUpdateGroups(List<Group> groupList);

    Group updateGroupDivideOfMine(String loginId, String groupId, String devideId);

    Group updateGroupStatusOfMine(String loginId, String groupId, String status);

    void delete(String userId, String groupId);

    /**
     * Takes a list of member ids and one protobuf UserType for all of them, and returns a
     * GroupUser list.
     */
    List<GroupUser> updateGroupUserUserType(String loginId, String groupId, List<String> friendUserIds, Messages.UserType userType);

    List<GroupUser> deleteGroupUser(String loginId, String groupId, String friendUserId);

    /**
     * The list form of deleteGroupUser takes several member ids in one call; both forms return a
     * GroupUser list.
     */
    List<GroupUser> deleteGroupUser(String loginId, String groupId, List<String> friendUserIds);

    Group deleteGroup(String loginId, String groupId);

    /**
     * Unlike its neighbours, exitGroup takes no loginId, only the group and the leaving user's id.
     */
    boolean exitGroup(String groupId, String friendUserId);

    boolean stopGroup(String loginId, String groupId);

    boolean updateGroupName(String loginId, String groupId, String groupName);

}
