/*
 * Keeps per-user records in greenDAO that link a schedule's server id to a participant's from-user
 * id. A single three-field lookup (user, from-user, server id) backs the upsert, the delete and
 * the status update, and each of these first fetches the one matching row and acts only on it.
 * Listing by schedule returns up to 500 rows for a user and server id.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IScheduleUserInfoService;

import greendao.gen.DaoSession;
import greendao.gen.ScheduleUserInfo;
import greendao.gen.ScheduleUserInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ScheduleUserInfoService implements IScheduleUserInfoService {
    private ScheduleUserInfoDao dao = null;

    public ScheduleUserInfoService(DaoSession daoSession) throws Exception {
        if (daoSession == null)
            throw new Exception("can't open greendao with null session");

        dao = daoSession.getScheduleUserInfoDao();
    }

    /**
     * All three where conditions are combined with AND.
     */
    private QueryBuilder<ScheduleUserInfo> fillWhere(String userId, String fromUserId, String svrId) {
        QueryBuilder<ScheduleUserInfo> qb = dao.queryBuilder()
                .where(ScheduleUserInfoDao.Properties.UserId.eq(userId))
                .where(ScheduleUserInfoDao.Properties.FromUserid.eq(fromUserId))
                .where(ScheduleUserInfoDao.Properties.SvrId.eq(svrId));

        return qb;
    }

    @Override
    public void addOrUpdateSchduleUserInfo(String userId, ScheduleUserInfo update) {
        // The from-user id comes before the server id in this call, while the public delete and
        // update methods take svrId first.
        ScheduleUserInfo old = getScheduleUserInfo(userId, update.getFromUserid(), update.getSvrId());
        if (old != null)
            EntityCopier.copy(update, old);
        else
            old = update;
        // Writes the loaded row after EntityCopier.copy when a match exists; otherwise update is
        // inserted as given.
        dao.insertOrReplace(old);
    }

    public void deleteSchduleUserInfo(String userId, String svrId, String fromUserId) {
        // When no row matches, the delete does nothing.
        ScheduleUserInfo item = getScheduleUserInfo(userId, fromUserId, svrId);

        if (item != null) {
            dao.delete(item);
        }
    }

    public List<ScheduleUserInfo> getAllUserByScheduleId(String userId, String svrId) {
        QueryBuilder<ScheduleUserInfo> qb = dao.queryBuilder();
        qb.where(ScheduleUserInfoDao.Properties.UserId.eq(userId), ScheduleUserInfoDao.Properties.SvrId.eq(svrId));

        // No order is set, so when more than 500 rows match, which 500 come back is not fixed by
        // this query.
        qb.limit(500);
        return qb.build().list();
    }

    public ScheduleUserInfo getScheduleUserInfo(String userId, String fromUserId, String svrId) {
        QueryBuilder<ScheduleUserInfo> qb = fillWhere(userId, fromUserId, svrId);
        // Returns null when nothing matches; greenDAO's unique throws if several rows match.
        ScheduleUserInfo item = qb.unique();

        return item;
    }

    public void updateScheduleUserInfo(String userId, String svrId, String fromUserId, boolean status) {
        ScheduleUserInfo item = getScheduleUserInfo(userId, fromUserId, svrId);
        if (item != null) {
            // Only the status field changes, and dao.update writes the entity by its key; a
            // missing row leaves the table untouched.
            item.setStatus(status);
            dao.update(item);
        }
    }
}
