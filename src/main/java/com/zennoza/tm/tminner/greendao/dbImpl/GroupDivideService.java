/*
 * Stores a user's group divides in the GroupDivide table through greenDAO, keyed on user id plus
 * divide id. addOrUpdateGroupDivide updates a stored divide in place or inserts a new one. reset
 * swaps the user's whole set inside one transaction by deleting every row and re-adding each
 * divide through that same method.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IGroupDivideService;

import greendao.gen.DaoSession;
import greendao.gen.GroupDivide;
import greendao.gen.GroupDivideDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GroupDivideService implements IGroupDivideService {

    private GroupDivideDao dao = null;
    private DaoSession session;

    public GroupDivideService(DaoSession session) {
        super();
        this.session = session;
        dao = session.getGroupDivideDao();
    }

    @Override
    public GroupDivide addGroupDivide(GroupDivide groupDivide) {

        return null;
    }

    @Override
    public void addOrUpdateGroupDivide(String userId, GroupDivide mtGroupDivide) {
        // The lookup uses the userId argument, but an inserted entity keeps whatever user id it
        // already carries.
        QueryBuilder<GroupDivide> querryBuilder = dao.queryBuilder();
        querryBuilder.where(GroupDivideDao.Properties.UserId.eq(userId),
                GroupDivideDao.Properties.GroupDivideId.eq(mtGroupDivide.getGroupDivideId()));

        // unique() throws a DaoException when the user has more than one row with this divide id,
        // and returns null when there is none.
        GroupDivide groupDivide = querryBuilder.build().unique();
        if (groupDivide != null) {
            EntityCopier.copy(mtGroupDivide, groupDivide);
            dao.update(groupDivide);
        } else {
            groupDivide = mtGroupDivide;
            dao.insert(groupDivide);
        }
    }

    @Override
    public void addOrUpdateGroupDivide(String userId, String GroupDivideId, int GroupDivideType) {

    }

    @Override
    public void addOrUpdateGroupDivide(String userId, String GroupDivideId, String GroupDivideName) {

    }

    @Override
    public void delete(String userId, String GroupDivideId) {
        dao.queryBuilder()
                .where(GroupDivideDao.Properties.UserId.eq(userId), GroupDivideDao.Properties.GroupDivideId.eq(GroupDivideId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<GroupDivide> getAll(String userId) {
        QueryBuilder<GroupDivide> querryBuilder = dao.queryBuilder();
        querryBuilder.where(GroupDivideDao.Properties.UserId.eq(userId));
        return querryBuilder.build().list();
    }

    @Override
    public GroupDivide getDefaultGroupDivide(String userId) {
        // Only a row with type 0 and the name "default" matches; the result is null when none
        // exists, and a DaoException is thrown when several do.
        return dao.queryBuilder().where(GroupDivideDao.Properties.UserId.eq(userId),
                GroupDivideDao.Properties.GroupDivideType.eq(0),
                GroupDivideDao.Properties.GroupDivideName.eq("default")).build().unique();
    }

    @Override
    public List<GroupDivide> getGroupDivideInGroupDivide(String userId, String GroupDivideId) {
        QueryBuilder<GroupDivide> querryBuilder = dao.queryBuilder();
        querryBuilder.where(GroupDivideDao.Properties.UserId.eq(userId),
                GroupDivideDao.Properties.GroupDivideId.eq(GroupDivideId));
        return querryBuilder.build().list();
    }

    @Override
    public void reset(final String userId, final List<GroupDivide> groupDivides) {
        session.runInTx(new Runnable() {

            @Override
            public void run() {
                // The delete runs first, so each divide is inserted fresh; a divide id repeated in
                // the list is inserted once and then updated from its later copy. runInTx rolls
                // back the delete if any later step throws.
                dao.queryBuilder().where(GroupDivideDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                for (GroupDivide groupDivide : groupDivides) {

                    addOrUpdateGroupDivide(userId, groupDivide);
                }
            }
        });
    }

}
