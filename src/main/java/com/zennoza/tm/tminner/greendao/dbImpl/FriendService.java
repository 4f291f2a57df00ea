/*
 * Reads and edits a user's friend records in the Friend table through greenDAO. Almost every
 * update first loads the record with getFriend on user id plus friend user id, changes one or two
 * fields and writes it back with update. These updates return the changed entity or true, or null
 * or false when no record is found. addOrUpdate merges an incoming record into the stored one, and
 * the group and status changes clear the remark before saving with insertOrReplace.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util.ExceptionHandler;
import com.zennoza.tm.tminner.util.TmException;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendService;
import com.prirator.android.lib.util.log.AppLogger;

import greendao.gen.DaoSession;
import greendao.gen.Friend;
import greendao.gen.FriendDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

public class FriendService implements IFriendService {

    private final AppLogger logger = new AppLogger(FriendService.class.getSimpleName());
    private FriendDao dao = null;

    public FriendService(DaoSession session) {
        super();
        dao = session.getFriendDao();
    }

    private QueryBuilder<Friend> fillWhere(String userId, String friendUserId) {
        List<Friend> list = dao.queryBuilder().where(FriendDao.Properties.UserId.eq(userId),
                FriendDao.Properties.FriendUserId.eq(friendUserId)).list();
        if (list.size() > 1) {
            logger.errorMessage("list size =" + list.size());
            return dao.queryBuilder().where(FriendDao.Properties.UserId.eq(userId),
                    FriendDao.Properties.FriendUserId.eq(friendUserId)).limit(1);
        } else {
            return dao.queryBuilder().where(FriendDao.Properties.UserId.eq(userId),
                    FriendDao.Properties.FriendUserId.eq(friendUserId));

        }
    }

    /**
     * update writes by primary key, so it is only given entities loaded from the DAO, which carry
     * one.
     */
    private void update(Friend friend) {
        dao.update(friend);
    }

    @Override
    public void addOrUpdate(Friend mtfriend) {
        // The match is on user id and friend user id only; a stored record found there is passed
        // to EntityCopier.copy with the incoming one and then saved in its place.
        Friend dbFriend = getFriend(mtfriend.getUserId(), mtfriend.getFriendUserId());
        if (dbFriend != null) {
            EntityCopier.copy(mtfriend, dbFriend);
			/* 增加备注的处理 */
            if (mtfriend.getRemark() != null && mtfriend.getRemark().equals("")) {

                // An incoming remark of exactly "" is set on the stored record whatever the copy
                // left there, so sending "" clears a remark; a null remark gets no such step.
                dbFriend.setRemark("");
            }
            mtfriend = dbFriend;
        }
        // Saving the loaded entity keeps the stored key, so the row is overwritten; a friend not
        // yet stored is inserted as given.
        dao.insertOrReplace(mtfriend);
    }

    @Override
    public void deleteFriend(String userId, String friendUserId, String friendGroupId) {
        // Deletes only when the group id also matches, so a friend stored under another group is
        // kept.
        dao.queryBuilder()
                .where(FriendDao.Properties.UserId.eq(userId), FriendDao.Properties.FriendUserId.eq(friendUserId),
                        FriendDao.Properties.FriendGroupId.eq(friendGroupId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public boolean friendIsExits(String userId, String friendUserId) {
        // Only records with Role 1 count as existing; forCurrentThread returns a query instance
        // bound to the calling thread.
        List<Friend> list = dao.queryBuilder()
                .where(FriendDao.Properties.UserId.eq(userId), FriendDao.Properties.FriendUserId.eq(friendUserId), FriendDao.Properties.Role.eq(1))
                .build()
                .forCurrentThread()
                .list();

        if (null == list || list.isEmpty()) {
            return false;
        }

        Friend mtfriend = list.get(0);
        if (mtfriend == null) {
            return false;
        }
        return true;
    }

    @Override
    public Friend getFriend(String userId, String friendUserId) {
        // Any DaoException from the lookup is caught and null is returned; when its message
        // contains "Expected unique result", a new TmException is first printed and handed to
        // ExceptionHandler.dealWithHMException.
        Friend friend = null;
        try {
            List<Friend> list = dao.queryBuilder().where(FriendDao.Properties.UserId.eq(userId),
                    FriendDao.Properties.FriendUserId.eq(friendUserId)).list();
            if (null == list || list.isEmpty()) {
                return null;
            }
            // With several matches the first row returned is used, since no ordering is set.
            friend = list.get(0);
        } catch (DaoException e) {
            if (e.getMessage().contains("Expected unique result")) {
                try {
                    throw new TmException();
                } catch (TmException tmException) {
                    tmException.printStackTrace();
                    ExceptionHandler.dealWithHMException(tmException);
                }
            }
        }
        return friend;
    }

    @Override
    public List<Friend> getFriendByFriendGroup(String userId, String groupId) {
        List<Friend> list = dao.queryBuilder().where(FriendDao.Properties.UserId.eq(userId),
                FriendDao.Properties.FriendGroupId.eq(groupId)).list();
        return list;
    }

    @Override
    public List<Friend> getFriends(String userId, List<String> friendUserIds) {
        List<Friend> list = new ArrayList<>();
        // A null or empty id list returns an empty list at once, without running an IN query.
        if (friendUserIds == null || friendUserIds.size() == 0) {
            return list;
        }
        list = dao.queryBuilder().where(FriendDao.Properties.UserId.eq(userId),
                FriendDao.Properties.FriendUserId.in(friendUserIds)).list();
        return list;
    }

    @Override
    public Friend updateFriendCompanyIdAndStatus(String userId, String friendUserId, String companyId, String status) {

        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setCompanyId(companyId);
            mtfriend.setCompanyStatus(status);
            update(mtfriend);
            return mtfriend;
        }
        return null;
    }

    @Override
    public Friend updateFriendCompanyName(String userId, String friendUserId, String companyName) {
        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setCompanyName(companyName);
            update(mtfriend);
            return mtfriend;
        }
        return null;

    }

    @Override
    public Friend updateFriendFullName(String userId, String friendUserId, String fullName) {
        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setFullName(fullName);
            update(mtfriend);
            return mtfriend;
        }
        return null;

    }

    @Override
    public void updateFriendGroupId(String userId, String friendUserId, String friendGroupId) {
        Friend friend = getFriend(userId, friendUserId);
        if (friend != null) {
            /*
			 * 增加备注的处理
			 */
            friend.setRemark("");
            friend.setFriendGroupId(friendGroupId);
            // The remark is cleared along with the group change, so moving a friend drops its
            // remark; insertOrReplace writes the loaded entity back under its own key.
            dao.insertOrReplace(friend);
        }
    }

    @Override
    public void updateFriendStatus(String userId, String friendUserId) {
        // Queries directly instead of calling getFriend, so a DaoException here is not caught by
        // getFriend's handler.
        List<Friend> list = dao.queryBuilder()
                .where(FriendDao.Properties.UserId.eq(userId), FriendDao.Properties.FriendUserId.eq(friendUserId)).build()
                .forCurrentThread().list();
        if (null != list && !list.isEmpty()) {
            Friend mtfriend = list.get(0);
            if (mtfriend != null) {
                /*
                 * 增加删除备注的处理
				 */
                mtfriend.setRemark("");
                // The group id is emptied along with the remark, which leaves the row stored but
                // in no group.
                mtfriend.setFriendGroupId("");
                dao.insertOrReplace(mtfriend);
            }
        }
    }

    @Override
    public boolean updateHead(String userId, String friendUserId, long headType, String headId) {
        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setUserHeadType(headType);
            mtfriend.setUserHeadId(headId);
            update(mtfriend);
            return true;
        }
        return false;
    }

    @Override
    public boolean updateNickName(String userId, String friendUserId, String nickName) {
        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setUserNickName(nickName);
            update(mtfriend);
            return true;
        }
        return false;
    }

    @Override
    public void updateNoDisturb(String userId, String friendUserId, boolean noDisturb) {
        // Nothing is returned; when the friend is missing, nothing is written.
        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setNoDisturb(noDisturb);
            update(mtfriend);
        }
    }

    @Override
    public boolean updatePandnetType(String userId, String friendUserId, String pendantType) {

        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setPendantType(pendantType);
            update(mtfriend);
            return true;
        }
        return false;

    }

    @Override
    public boolean updateRemark(String userId, String friendUserId, String alias) {
        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setRemark(alias);
            update(mtfriend);
            return true;
        }
        return false;

    }

    @Override
    public boolean updateSignature(String userId, String friendUserId, String signature) {
        Friend mtfriend = getFriend(userId, friendUserId);
        if (mtfriend != null) {
            mtfriend.setUserSignature(signature);
            update(mtfriend);
            return true;
        }
        return false;

    }

}
