/*
 * Keeps a local copy of groups, their members and per-group settings in three greenDAO tables.
 * Every row carries the logged-in user's id in its UserId column, so each query is scoped to one
 * login and several accounts can share one database. Most writes look up the existing row by its
 * natural key, copy the incoming fields onto it with EntityCopier, then write it back with
 * insertOrReplace so the stored primary key is reused. Removing single members only sets Enable to
 * false, and member reads that filter treat Enable true or null as active. Deleting a whole group
 * removes its member and setting rows by hand.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IGroupService;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.DaoSession;
import greendao.gen.Group;
import greendao.gen.GroupDao;
import greendao.gen.GroupSetting;
import greendao.gen.GroupSettingDao;
import greendao.gen.GroupUser;
import greendao.gen.GroupUserDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 讨论组数据库操作封装类
 */

public class GroupService implements IGroupService {
    /**
     * All three DAOs come from the one DaoSession given to the constructor, so the transaction
     * opened through dao.getSession() in resetGroup runs on the same session as the member and
     * setting DAOs.
     */
    private GroupDao dao;
    private GroupUserDao userDao;
    private GroupSettingDao settingDao;


    /**
     * The session must be non-null; the DAOs are fetched once and kept for the life of the
     * service.
     */
    public GroupService(DaoSession session) {
        dao = session.getGroupDao();
        userDao = session.getGroupUserDao();
        settingDao = session.getGroupSettingDao();
    }

    @Override
    public boolean addGroupManager(String loginId, String groupId, String friendUserId) {
        // greenDAO's unique() returns null when nothing matches and throws when more than one row
        // has this (login, group, member) key.
        GroupUser ent = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId),
                        GroupUserDao.Properties.FriendUserId.eq(friendUserId)
                )
                .build()
                .forCurrentThread().unique();

        // Writes user type 1 through update(), which works here because the loaded entity already
        // has its primary key; returns false when the member row is absent.
        if (ent != null && ent.getGroupId() != null) {
            ent.setUserType(1l);
            userDao.update(ent);
            return true;
        }
        return false;
    }

    /**
     * Soft-removes the given members of one group, then returns the members still active in that
     * group.
     */
    private List<GroupUser> deleteGroupUserIds(String loginId, String groupId, Collection<String> friendUserIds) {
        // 更新[组成员信息表],表示退群
        List<GroupUser> entListToDelete = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId),
                        GroupUserDao.Properties.FriendUserId.in(friendUserIds)
                )
                .build()
                .forCurrentThread().list();

        // The group nickname is cleared along with the flag, so a later re-add that supplies no
        // nickname starts from an empty one.
        for (GroupUser ent : entListToDelete) {
            ent.setGroupNickName("");
            ent.setEnable(false);
        }
        // updateInTx writes every changed row in a single transaction.
        userDao.updateInTx(entListToDelete);

        // whereOr is ANDed with the where conditions, giving login AND group AND (Enable true OR
        // Enable null), so rows whose flag was never set still count as members.
        List<GroupUser> entList = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId)
                )
                .whereOr(GroupUserDao.Properties.Enable.eq(true), GroupUserDao.Properties.Enable.isNull())
                .build()
                .forCurrentThread().list();
        return entList;
    }

    /**
     * Collects the group id of every Group row for this login; resetGroup compares these against
     * the fresh list.
     */
    private List<String> getAllGroupIds(String loginId) {
        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId)
                )
                .build()
                .forCurrentThread().list();

        List<String> groupIds = new ArrayList<String>();
        for (Group ent : entList) {
            groupIds.add(ent.getGroupId());
        }
        return groupIds;
    }

    private List<String> getAllGroupUserIds(final String loginId, String groupId) {
        List<GroupUser> entListToDelete = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId)
                )
                .build()
                .forCurrentThread().list();

        List<String> groupUserIds = new ArrayList<String>();
        for (GroupUser groupUser : entListToDelete) {
        }

        return groupUserIds;
    }

    /**
     * Drops each local group of this login whose id is not in entList, and inserts or updates
     * nothing. For example, with A, B and C stored and entList holding A and C, only B is deleted.
     * Only Group rows are removed; member and setting rows stay. Every group in entList needs a
     * non-null group id, because equals is called on it.
     */
    @Override
    public void resetGroup(final String loginId, final List<Group> entList) {
        // Running inside runInTx makes the id read and all the deletes one atomic step.
        dao.getSession().runInTx(new Runnable() {
            // 找出所有数据库中已有至新的entList中不存在的群,删掉
            @Override
            public void run() {
                List<String> dbGroupIds = getAllGroupIds(loginId);
                for (String groupId : dbGroupIds) {
                    boolean delete = true;
                    for (Group ent : entList) {
                        if (ent.getGroupId().equals(groupId)) {
                            delete = false;
                            break;
                        }
                    }
                    if (delete) {
                        // executeDeleteWithoutDetachingEntities deletes in SQL but leaves any
                        // already-loaded Group objects in the DAO's identity scope.
                        dao.queryBuilder()
                                .where(
                                        GroupDao.Properties.UserId.eq(loginId),
                                        GroupDao.Properties.GroupId.eq(groupId)
                                )
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                    }
                }
            }
        });
    }

    /*
     * delete
     */

    private void delete(String loginId, Collection<String> groupIds) {
        // Bulk-deletes the group rows and their member rows for the given ids. Setting rows are
        // not touched here, unlike in deleteGroup.
        dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupId.in(groupIds)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.in(groupIds)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /*
     * find
     */

    @Override
    public Group get(String loginId, String groupId) {
        // Uses list() and takes the first row rather than unique(), so duplicate rows for one key
        // return a row instead of throwing.
        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupId.eq(groupId)
                )
                .build()
                .forCurrentThread().list();

        return (
                entList != null && !entList.isEmpty() ?
                        entList.get(0) :
                        null
        );
    }

    @Override
    public boolean getGroupStatus(String loginId, String groupId) {
        // Status is stored as the enum constant's name, so this is true only when a row exists
        // whose status text is exactly GROUP_ENABLE.
        Group ent = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupId.eq(groupId),
                        GroupDao.Properties.MyGroupStatus.eq(Messages.MyGroupStatus.GROUP_ENABLE.name())
                )
                .build()
                .forCurrentThread().unique();

        return ent != null;
    }

    /*
     * 以下是讨论组设置类的相关操作方法
     */


    @Override
    public GroupSetting getGroupSetting(String loginId, String groupId) {
        // Returns the first setting row for this login and group, or null when there is none.
        List<GroupSetting> settingList = settingDao.queryBuilder()
                .where(
                        GroupSettingDao.Properties.UserId.eq(loginId),
                        GroupSettingDao.Properties.GroupId.eq(groupId)
                )
                .build().forCurrentThread().list();

        return (
                settingList != null && !settingList.isEmpty() ?
                        settingList.get(0) :
                        null
        );
    }

    @Override
    public void addOrUpdateGroupSetting(String loginId, GroupSetting groupSetting) {
        // When a setting already exists, the incoming fields are copied onto the stored entity,
        // which is then written back. Otherwise the caller's object is inserted as is.
        GroupSetting ent = getGroupSetting(loginId, groupSetting.getGroupId());
        if (ent != null) {
            EntityCopier.copyProperties(groupSetting, ent);
        } else {
            ent = groupSetting;
        }
        settingDao.insertOrReplace(ent);
    }

    @Override
    public void addOrUpdateGroupSettings(List<GroupSetting> settingList) {
        // Each setting supplies its own UserId as the login id, so one list may hold settings for
        // several accounts.
        for (GroupSetting setting : settingList) {
            addOrUpdateGroupSetting(setting.getUserId(), setting);
        }
    }

    /*
     * 以下是讨论组成员类的相关操作方法
     */

    @Override
    public void addOrUpdateGroupUser(GroupUser groupUser) {
        // A null member is ignored rather than inserted.
        if (groupUser == null) {
            return;
        }
        // This lookup ignores Enable, so it also finds a soft-removed member; that lets a re-add
        // reuse and revive the old row.
        GroupUser ent = getGroupUser(groupUser.getUserId(), groupUser.getGroupId(), groupUser.getFriendUserId());
        if (ent == null) {
            ent = groupUser;
        } else {
            // The stored primary key is put on the incoming object before copying, so the merged
            // entity ends up with that key and insertOrReplace overwrites the row instead of
            // adding a second one.
            groupUser.setId(ent.getId());
            EntityCopier.copyProperties(groupUser, ent);
            // 我们强制在这里置为true
            ent.setEnable(true);

            // 加个判空保护
            if (groupUser.getUserNickname() == null ||
                    groupUser.getUserNickname().isEmpty()) {
                ent.setUserNickname("");
            }

            if (groupUser.getGroupNickName() == null ||
                    groupUser.getGroupNickName().isEmpty() ||
                    groupUser.getGroupNickName().equals("")) {
                ent.setGroupNickName("");
            }
        }
        // insertOrReplace picks insert or overwrite by primary key: a new member gets a new row
        // and a merged one keeps its id.
        userDao.insertOrReplace(ent);
    }

    @Override
    public void addOrUpdateGroupUser(List<GroupUser> groupUserList) {
        // Each member is written separately through the single-member method, with no shared
        // transaction.
        for (GroupUser user : groupUserList) {
            addOrUpdateGroupUser(user);
        }
    }

    @Override
    public List<GroupUser> getAllGroupUsers(String loginId, String groupId) {
        // Returns the active members of one group, with duplicate rows removed by distinct().
        List<GroupUser> entList = userDao.queryBuilder().distinct()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId)
                )
                .whereOr(GroupUserDao.Properties.Enable.eq(true), GroupUserDao.Properties.Enable.isNull())
                .build()
                .forCurrentThread().list();
        return entList;
    }

    @Override
    public List<GroupUser> getAllDeptGroupUsersByGroupId(String loginId, String groupId) {
        // Uses the same login, group and active filters as getAllGroupUsers but without
        // distinct(), so duplicate rows are returned as stored.
        List<GroupUser> entList = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId)
                )
                .whereOr(GroupUserDao.Properties.Enable.eq(true), GroupUserDao.Properties.Enable.isNull())
                .build()
                .forCurrentThread().list();
        return entList;
    }


    @Override
    public List<GroupUser> getAllDeptGroupUsers(String loginId, String groupId, String deptId) {
        // Narrows the active members of one group to those whose DeptId equals deptId.
        List<GroupUser> entList = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId),
                        GroupUserDao.Properties.DeptId.eq(deptId)
                )
                .whereOr(GroupUserDao.Properties.Enable.isNull(), GroupUserDao.Properties.Enable.eq(true))
                .build()
                .forCurrentThread().list();
        return entList;
    }

    @Override
    public GroupUser getGroupUser(String loginId, String groupId, String memberId) {
        // No Enable filter, so soft-removed members are returned too; getGroupUserForEnable is the
        // variant limited to active members.
        List<GroupUser> entList = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId),
                        GroupUserDao.Properties.FriendUserId.eq(memberId)
                )
                .build()
                .forCurrentThread().list();

        return (
                entList != null && !entList.isEmpty() ?
                        entList.get(0) :
                        null
        );
    }

    @Override
    public GroupUser getGroupUserForEnable(String loginId, String groupId, String memberId) {
        // Same key as getGroupUser, but returns null when the only matching row has Enable false.
        List<GroupUser> entList = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId),
                        GroupUserDao.Properties.FriendUserId.eq(memberId)
                )
                .whereOr(GroupUserDao.Properties.Enable.isNull(), GroupUserDao.Properties.Enable.eq(true))
                .build()
                .forCurrentThread().list();

        return (
                entList != null && !entList.isEmpty() ?
                        entList.get(0) :
                        null
        );
    }

    @Override
    public GroupUser getGroupUser(String loginId, String memberId) {
        // Looks the member up across every group of this login. The query has no ordering, so when
        // the member belongs to several groups, which row comes first is unspecified.
        List<GroupUser> entList = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.FriendUserId.eq(memberId)
                )
                .build()
                .forCurrentThread().list();

        return (
                entList != null && !entList.isEmpty() ?
                        entList.get(0) :
                        null
        );
    }

    @Override
    public List<Group> getAll(final String loginId) {
        // Returns every group of this login whatever its enable flag or status.
        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId)
                )
                .build()
                .forCurrentThread().list();

        return entList;
    }

    @Override
    public List<Group> getAll(String loginId, String devideId) {
        // Lists groups in one divide that are both flagged enabled and in status GROUP_ENABLE.
        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupDivideId.eq(devideId),
                        GroupDao.Properties.GroupEnable.eq(true),
                        GroupDao.Properties.MyGroupStatus.eq(Messages.MyGroupStatus.GROUP_ENABLE.name())
                )
                .build()
                .forCurrentThread().list();

        return entList;
    }

    @Override
    public List<Group> getAllDeptGroup(String loginId, String deptId) {
        // Finds enabled groups with category DEPT, then drops the ones belonging to deptId. For
        // example, with D1 in dept 5 and D2 in dept 7, deptId "5" returns only D2. When the query
        // finds nothing, as judged by StringUtils2.isNotEmpty, the result is null rather than an
        // empty list.
        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupCategory.eq("DEPT"),
                        GroupDao.Properties.GroupEnable.eq(true),
                        GroupDao.Properties.MyGroupStatus.eq(Messages.MyGroupStatus.GROUP_ENABLE.name())
                )
                .build()
                .forCurrentThread().list();
        if (StringUtils2.isNotEmpty(entList)) {
            // An empty deptId skips the filtering and returns every enabled department group.
            if (StringUtils2.isEmpty(deptId))
                return entList;
            // 遍历entList，处理掉当前部门的群
            Iterator<Group> it = entList.iterator();
            while (it.hasNext()) {
                Group group = it.next();
                if (deptId.equals(group.getDeptId()))
                    it.remove();
            }
        } else {
            return null;
        }
        return entList;
    }

    @Override
    public List<Group> getEnableAll(String loginId) {
        // greenDAO stores booleans as integers, so eq(1) selects the same rows as eq(true)
        // elsewhere. The status literal equals the enum name used by the other queries. Groups
        // with a null name are left out.
        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupName.isNotNull(),
                        GroupDao.Properties.GroupEnable.eq(1),
                        GroupDao.Properties.MyGroupStatus.eq("GROUP_ENABLE")
                )
                .build()
                .forCurrentThread().list();

        return entList;
    }

    /*
     * set
     */

    @Override
    public Group addOrUpdateGroup(Group group) {
        if (group == null) {
            return null;
        }
        // Looks up by the group's own UserId and GroupId; unique() throws if more than one row
        // matches.
        Group ent = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(group.getUserId()),
                        GroupDao.Properties.GroupId.eq(group.getGroupId())
                )
                .build()
                .forCurrentThread().unique();

        if (ent != null) {
            // Copying the stored id first means insertOrReplace overwrites the existing row.
            group.setId(ent.getId());
            EntityCopier.copyProperties(group, ent);
            // An empty or null incoming remark always leaves the stored remark as an empty string.
            if (StringUtils2.isEmpty(group.getGroupRemark())) {
                ent.setGroupRemark("");
            }
            // A non-null incoming signature is set again explicitly after the copy.
            if (group.getGroupSignature() != null) {
                ent.setGroupSignature(group.getGroupSignature());
            }
        } else {
            ent = group;
        }

        dao.insertOrReplace(ent);
        // Returns the stored entity, which is the caller's own object when the group was new.
        return ent;
    }

    @Override
    public void addOrUpdateGroups(List<Group> groupList) {
        // Groups are saved one at a time, and a null entry is skipped by addOrUpdateGroup.
        for (Group group : groupList) {
            addOrUpdateGroup(group);
        }
    }

    @Override
    public Group updateGroupDivideOfMine(String loginId, String groupId, String devideId) {
        // Moves the first matching group to another divide; returns null and writes nothing when
        // the group is absent.
        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupId.eq(groupId)
                )
                .build().forCurrentThread()
                .list();

        if (entList != null && !entList.isEmpty()) {
            Group ent = entList.get(0);
            if (ent != null) {
                ent.setGroupDivideId(devideId);
                dao.update(ent);
                return ent;
            }
        }
        return null;
    }

    @Override
    public Group updateGroupStatusOfMine(String loginId, String groupId, String status) {
        // status must be non-null, because equals is called on it below.
        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupId.eq(groupId)
                )
                .build().forCurrentThread()
                .list();

        if (entList != null && !entList.isEmpty()) {
            Group ent = entList.get(0);
            if (ent != null) {
                ent.setMyGroupStatus(status);
                // A kicked status also clears the group remark.
                if (status.equals(Messages.MyGroupStatus.GROUP_KICKED.name())) {
                    ent.setGroupRemark("");
                }
                dao.update(ent);
                return ent;
            }
        }
        return null;
    }

    @Override
    public void delete(String userId, String groupId) {
        // Wraps the single id so the private bulk delete can run an IN query.
        List<String> groupIds = new ArrayList<>();
        groupIds.add(groupId);
        delete(userId, groupIds);
    }

    @Override
    public List<GroupUser> updateGroupUserUserType(String loginId, String groupId, List<String> friendUserIds, Messages.UserType userType) {
        // 更新[组成员信息表]
        List<GroupUser> getPersonIds = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId),
                        GroupUserDao.Properties.FriendUserId.in(friendUserIds)
                )
                .build()
                .forCurrentThread().list();

        // The enum's protobuf number is stored as a long in UserType.
        for (GroupUser ent : getPersonIds) {
            ent.setUserType((long) userType.getNumber());
        }
        userDao.updateInTx(getPersonIds);

        // Unlike deleteGroupUserIds, this re-read has no Enable filter, so soft-removed members
        // are returned too.
        List<GroupUser> getGroupPerson = userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId)
                )
                .build()
                .forCurrentThread().list();
        return getGroupPerson;
    }

    @Override
    public List<GroupUser> deleteGroupUser(String loginId, String groupId, String friendUserId) {
        // Wraps the single member id for the shared bulk soft-remove.
        List<String> friendUserIds = new ArrayList<>();
        friendUserIds.add(friendUserId);
        return deleteGroupUserIds(loginId, groupId, friendUserIds);
    }

    @Override
    public List<GroupUser> deleteGroupUser(String loginId, String groupId, List<String> friendUserIds) {
        return deleteGroupUserIds(loginId, groupId, friendUserIds);
    }

    /**
     * Bulk-deletes the member and setting rows first, then the group row. Member and setting rows
     * are removed even when no group row exists, and in that case the method returns null.
     */
    @Override
    public Group deleteGroup(String loginId, String groupId) {
        // 删除[组成员信息表]和[讨论组设置表]中内容,同时删除[讨论组信息表]中的记录
        userDao.queryBuilder()
                .where(
                        GroupUserDao.Properties.UserId.eq(loginId),
                        GroupUserDao.Properties.GroupId.eq(groupId)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        settingDao.queryBuilder()
                .where(
                        GroupSettingDao.Properties.UserId.eq(loginId),
                        GroupSettingDao.Properties.GroupId.eq(groupId)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        List<Group> entList = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupId.eq(groupId)
                )
                .build().forCurrentThread()
                .list();

        if (entList != null && !entList.isEmpty()) {
            Group ent = entList.get(0);
            if (ent != null) {
                // Deleting through the entity also takes it out of the DAO's identity scope; the
                // returned object is no longer stored.
                dao.delete(ent);
                return ent;
            }
        }
        return null;
    }

    @Override
    public boolean exitGroup(String groupId, String friendUserId) {
        return false;
    }

    @Override
    public boolean stopGroup(String loginId, String groupId) {
        // Sets GroupEnable to false and the status to GROUP_DISABLED. The group then drops out of
        // getGroupStatus, getAll by divide, getAllDeptGroup and getEnableAll, while get and
        // getAll(loginId) still return it.
        Group ent = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupId.eq(groupId)
                )
                .build()
                .forCurrentThread().unique();

        if (ent != null && ent.getGroupId() != null) {
            ent.setGroupEnable(false);
            ent.setMyGroupStatus(Messages.MyGroupStatus.GROUP_DISABLED.name());
            dao.update(ent);
            return true;
        }
        return false;
    }

    @Override
    public boolean updateGroupName(String loginId, String groupId, String groupName) {
        // Renames the one matching group and returns false when it is absent; unique() throws on
        // duplicate rows.
        Group ent = dao.queryBuilder()
                .where(
                        GroupDao.Properties.UserId.eq(loginId),
                        GroupDao.Properties.GroupId.eq(groupId)
                )
                .build()
                .forCurrentThread().unique();

        if (ent != null && ent.getGroupId() != null) {
            ent.setGroupName(groupName);
            dao.update(ent);
            return true;
        }
        return false;
    }


}
