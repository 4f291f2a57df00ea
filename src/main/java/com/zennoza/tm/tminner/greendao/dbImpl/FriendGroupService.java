/*
 * Keeps a user's friend groups in the FriendGroup table and, through DBHelper's relationship
 * service, records which friend belongs to which group. A group is identified by user id plus
 * group id, and its stored type number picks out special groups: the lookups return the first
 * group id with type "2", "0" or "1", or "" when there is none. reset replaces the user's groups
 * and memberships from a server FriendGroupRsp list inside one transaction, and clear removes the
 * user's rows from both tables.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendGroupService;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.DaoSession;
import greendao.gen.FriendGroup;
import greendao.gen.FriendGroupDao;
import greendao.gen.FriendRelationship;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FriendGroupService implements IFriendGroupService {

    DaoSession daoSession = null;

    FriendGroupDao dao = null;

    /**
     * The session must not be null; it is also kept for runInTx in reset.
     */
    public FriendGroupService(DaoSession session) {
        super();
        this.daoSession = session;
        dao = session.getFriendGroupDao();
    }

    @Override
    public FriendGroup addOrUpdate(FriendGroup friendGroup) {
        QueryBuilder<FriendGroup> querryBuilder = dao.queryBuilder();
        querryBuilder.where(FriendGroupDao.Properties.UserId.eq(friendGroup.getUserId()),
                FriendGroupDao.Properties.FriendGroupId.eq(friendGroup.getFriendGroupId()));
        // unique() returns null when no group matches and throws a DaoException when more than one
        // does, so there must be at most one row per user id and group id.
        FriendGroup friendGroup2 = querryBuilder.build().unique();
        if (StringUtils2.isNotNull(friendGroup2)) {
            EntityCopier.copy(friendGroup, friendGroup2);
            friendGroup = friendGroup2;
        }
        // When a row existed, the loaded entity with its key is saved, so that row is overwritten;
        // otherwise the caller's entity is inserted. The entity actually saved is returned.
        dao.insertOrReplace(friendGroup);
        return friendGroup;
    }

    @Override
    public void clear(String userId) {
        // Deleting without detaching leaves entities already loaded into the session cache in
        // place; the membership rows are cleared right after, so groups and relationships go
        // together.
        dao.queryBuilder().where(FriendGroupDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();

        DBHelper.getDefault().getFriendRelationshipDB().clear(userId);
    }

    @Override
    public void delete(String userId, String friendGroupId) {
        dao.queryBuilder()
                .where(FriendGroupDao.Properties.UserId.eq(userId), FriendGroupDao.Properties.FriendGroupId.eq(friendGroupId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<FriendGroup> getAll(String userId) {
        return dao.queryBuilder().where(FriendGroupDao.Properties.UserId.eq(userId)).list();
    }

    @Override
    public String getBlackListGroupId(String userId) {

        String blackListGroupId = "";
        List<FriendGroup> list = dao.queryBuilder()
                .where(FriendGroupDao.Properties.UserId.eq(userId), FriendGroupDao.Properties.FriendGroupType.eq("2")).list();
        if (list.size() > 0) {
            FriendGroup group = list.get(0);
            if (StringUtils2.isNotNull(group)) {
                blackListGroupId = group.getFriendGroupId();
            }
        }
        return blackListGroupId;
    }

    @Override
    public String getDefaultGroupId(String userId) {

        List<FriendGroup> list = dao.queryBuilder().where(FriendGroupDao.Properties.UserId.eq(userId), FriendGroupDao.Properties.FriendGroupType.eq("0")).list();
        return list.size() > 0 ? list.get(0).getFriendGroupId() : "";
    }

    @Override
    public Long getFriendGroupType(String userId, String friendGroupId) {
        // Defaults to 1 when the group is not found, and returns null when the stored type is
        // null.
        Long type = 1L;
        List<FriendGroup> list = dao.queryBuilder()
                .where(FriendGroupDao.Properties.UserId.eq(userId), FriendGroupDao.Properties.FriendGroupId.eq(friendGroupId))
                .list();
        if (list.size() > 0) {
            FriendGroup group = list.get(0);
            if (StringUtils2.isNotNull(group)) {
                type = group.getFriendGroupType() == null ? null : group.getFriendGroupType().longValue();
            }
        }
        return type;
    }

    @Override
    public String getStrangeGroupid(String userId) {
        List<FriendGroup> list = dao.queryBuilder().where(FriendGroupDao.Properties.UserId.eq(userId), FriendGroupDao.Properties.FriendGroupType.eq("1")).list();

        return list.size() > 0 ? list.get(0).getFriendGroupId() : "";
    }

    @Override
    public void reset(final String userId, final List<Messages.FriendGroupRsp> list) {
        // runInTx commits only if run completes; an exception rolls back the clear and every
        // insert, leaving the old data in place.
        daoSession.runInTx(new Runnable() {

            @Override
            public void run() {
                clear(userId);
                for (Messages.FriendGroupRsp friendGroupRsp : list) {

                    FriendGroup gen = new FriendGroup();
                    gen.setUserId(userId);
                    gen.setFriendGroupId(friendGroupRsp.getFriendGroupId());
                    gen.setFriendGroupName(friendGroupRsp.getFriendGroupName());
                    // Stores the protobuf enum's numeric value.
                    gen.setFriendGroupType(friendGroupRsp.getFriendGroupType().getNumber());
                    dao.insert(gen);
                    for (Messages.FriendStatusRsp friendStatRsp : friendGroupRsp.getFriendsList()) {
                        FriendRelationship friendRelationship = new FriendRelationship();
                        friendRelationship.setUserId(userId);
                        friendRelationship.setFriendGroupId(friendGroupRsp.getFriendGroupId());
                        friendRelationship.setFriendUserId(friendStatRsp.getFriendUserId());
                        // Memberships are keyed on user id and friend user id, so a friend listed
                        // under two groups in the response ends up in the later one, e.g. friend F
                        // in group A and then in B is stored only in B.
                        DBHelper.getDefault().getFriendRelationshipDB().addOrUpdate(friendRelationship);
                    }
                }
            }
        });
    }

}
