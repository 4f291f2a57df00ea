/*
 * Maps each friend of a user to one friend group in the FriendRelationship table through greenDAO.
 * Rows are keyed on user id plus friend user id, which addOrUpdate's unique() lookup relies on.
 * The read methods answer for one friend, list a group's members, or gather members by group id.
 * moveTo rewrites group ids with raw SQL and then clears the DAO's cached entities.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendRelationshipService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.FriendRelationship;
import greendao.gen.FriendRelationshipDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class FriendRelationshipService implements IFriendRelationshipService {

    private FriendRelationshipDao dao = null;
    private DaoSession session = null;

    public FriendRelationshipService(DaoSession session) {
        super();
        this.session = session;
        dao = session.getFriendRelationshipDao();
    }


    @Override
    public FriendRelationship addOrUpdate(FriendRelationship friendRelationship) {
        QueryBuilder<FriendRelationship> querryBuilder = dao.queryBuilder();
        querryBuilder.where(FriendRelationshipDao.Properties.UserId.eq(friendRelationship.getUserId()),
                FriendRelationshipDao.Properties.FriendUserId.eq(friendRelationship.getFriendUserId()));
        // Throws a DaoException when the user has more than one row for this friend, so a friend
        // must sit in at most one group; null means the relationship is new and is inserted as
        // given.
        FriendRelationship friendRelationship2 = querryBuilder.build().unique();
        if (StringUtils2.isNotNull(friendRelationship2)) {
            EntityCopier.copy(friendRelationship, friendRelationship2);
            friendRelationship = friendRelationship2;
        }
        // Saving the loaded entity keeps its key, so insertOrReplace overwrites the existing row
        // instead of adding a second one.
        dao.insertOrReplace(friendRelationship);
        return friendRelationship;

    }

    @Override
    public void clear(String userId) {
        // Rows are deleted in SQL only, so relationship entities already loaded into the session
        // stay cached, unlike in moveTo, which detaches them.
        dao.queryBuilder().where(FriendRelationshipDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteRelationship(String userId, String friendUserId) {
        dao.queryBuilder()
                .where(FriendRelationshipDao.Properties.UserId.eq(userId), FriendRelationshipDao.Properties.FriendUserId.eq(friendUserId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public String getFriendGroupId(String userId, String friendUserId) {
        List<FriendRelationship> list = dao.queryBuilder()
                .where(FriendRelationshipDao.Properties.UserId.eq(userId), FriendRelationshipDao.Properties.FriendUserId.eq(friendUserId))
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0).getFriendGroupId();
        }
        // Returns an empty string, not null, when the friend has no relationship row.
        return "";
    }

    @Override
    public Map<String, List<String>> getFriendRelations(final String userId, final List<String> groupList) {
        QueryBuilder<FriendRelationship> querry = dao.queryBuilder();
        querry.where(FriendRelationshipDao.Properties.UserId.eq(userId),
                FriendRelationshipDao.Properties.FriendGroupId.in(groupList));
        List<FriendRelationship> list = querry.list();
        // Gathers friend user ids by group id, e.g. rows (A,f1), (B,f2), (A,f3) give {A:[f1,f3],
        // B:[f2]}; a requested group with no members gets no key, and the map is empty when
        // nothing matches.
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        if (list != null && list.size() > 0) {
            for (FriendRelationship r : list) {
                String key = r.getFriendGroupId();
                List<String> lst = null;
                if (!map.containsKey(key)) {
                    lst = new ArrayList<String>();
                    map.put(key, lst);
                } else {
                    lst = map.get(key);
                }
                lst.add(r.getFriendUserId());
            }

        }
        return map;
    }

    @Override
    public List<String> getGroupFriendByUserIdAndGroupId(String userId, String groupId) {
        // Returns an empty list, never null, when the group has no members.
        List<String> friends = new ArrayList<>();
        QueryBuilder<FriendRelationship> querry = dao.queryBuilder();
        querry.where(FriendRelationshipDao.Properties.UserId.eq(userId),
                FriendRelationshipDao.Properties.FriendGroupId.eq(groupId));
        List<FriendRelationship> list = querry.list();
        if (list != null && list.size() > 0) {
            for (FriendRelationship friendRelationship : list) {

                friends.add(friendRelationship.getFriendUserId());
            }
        }
        return friends;
    }

    @Override
    public boolean isFriend(String userId, String friendId) {
        QueryBuilder<FriendRelationship> querry = dao.queryBuilder();
        // A friend counts only if a relationship row exists and its group id differs from one
        // fixed id, so rows in that group are left out of the count.
        querry.where(FriendRelationshipDao.Properties.UserId.eq(userId),
                FriendRelationshipDao.Properties.FriendUserId.eq(friendId),
                FriendRelationshipDao.Properties.FriendGroupId.notEq("JEoNf3bcuIA"));
        return querry.buildCount().count() > 0;
    }

    @Override
    public void moveTo(String newGroupId, String oldGroupId, String userId) {
        // Raw SQL goes around the DAO, so relationship entities already loaded in the session are
        // detached afterwards and later queries reload them with the new group id.
        dao.getDatabase().execSQL("update FRIEND_RELATIONSHIP set friendGroupId=? where userId=? and friendGroupId=?",
                new Object[]{newGroupId, userId, oldGroupId});
        dao.detachAll();
    }
}
