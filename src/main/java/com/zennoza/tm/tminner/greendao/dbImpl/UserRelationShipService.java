/*
 * Stores a user's relationship entries, each identified by user name and domain under an owning
 * user id. The upsert looks the entry up by all three values and writes it with insertOrReplace.
 * The two lookups return the first matching row, or null when nothing matches.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IUserRelationShipService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.UserRelationShip;
import greendao.gen.UserRelationShipDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserRelationShipService implements IUserRelationShipService {

    private UserRelationShipDao dao = null;

    public UserRelationShipService(DaoSession daoSession) throws Exception {
        if (daoSession == null)
            throw new Exception("GroupMessageService can't create by null session");

        dao = daoSession.getUserRelationShipDao();
    }

    @Override
    public void addOrUpdate(String userId, UserRelationShip update) {
        // The key is owner, user name and domain; a row that is found goes through
        // EntityCopier.copy and is written, otherwise update is inserted.
        UserRelationShip old = getUserRelationShip(userId, update.getUserName(), update.getDomain());
        if (old == null) {
            old = update;
        } else
            EntityCopier.copy(update, old);

        dao.insertOrReplace(old);
    }

    @Override
    public List<UserRelationShip> getAllUserRelationShip(String userId) {
        QueryBuilder<UserRelationShip> qb = dao.queryBuilder().where(UserRelationShipDao.Properties.UserId.eq(userId));
        // Returns all rows for this user, with no order or limit.
        return qb.build().forCurrentThread().list();
    }

    public UserRelationShip getUserRelationShip(String userId, String userName, String domain) {
        // Uses list rather than unique, so several matches do not throw; the first one is
        // returned, and with no order set, which row comes first is not fixed here.
        List<UserRelationShip> items = dao.queryBuilder()
                .where(UserRelationShipDao.Properties.UserId.eq(userId),
                        UserRelationShipDao.Properties.Domain.eq(domain),
                        UserRelationShipDao.Properties.UserName.eq(userName))
                .list();
        if (StringUtils2.isNotEmpty(items) && items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

    @Override
    public UserRelationShip getUserRelationShipByUserName(String userName, String domain) {
        // userId is not part of the filter, so this searches the rows of every owning user and
        // returns the first match.
        List<UserRelationShip> items = dao.queryBuilder()
                .where(UserRelationShipDao.Properties.Domain.eq(domain),
                        UserRelationShipDao.Properties.UserName.eq(userName))
                .list();
        if (StringUtils2.isNotEmpty(items) && items.size() > 0) {
            return items.get(0);
        }
        return null;
    }
}
