/*
 * Stores official account messages in OfficialAccountMsgDao and answers the timeline reads over
 * them. The three-argument findMessage matches on user, account and server message id and backs
 * addOrUpdate. isExist matches only on user and server message id and backs insert. Timeline reads
 * sort by Timestamp descending to return the latest message, the one before it, a page of the
 * newest, or a page at or before a given time. unreadCount looks at messages newer than a
 * timestamp and sums a per-sender value from MessageIsUnread.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageIsUnread;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IOfficialAccountMsgService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.OfficialAccountMsg;
import greendao.gen.OfficialAccountMsgDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OfficialAccountMsgService implements IOfficialAccountMsgService {

    private OfficialAccountMsgDao dao = null;

    public OfficialAccountMsgService(DaoSession mgr) throws Exception {
        if (mgr == null) {
            throw new Exception("can't open greendao with null session");
        }
        dao = mgr.getOfficialAccountMsgDao();
    }

    @Override
    public OfficialAccountMsg addOrUpdate(OfficialAccountMsg msg) {
        // Returns null for a null message without touching the database.
        if (StringUtils2.isNull(msg))
            return null;
        // Matches on user, account and server message id. On a hit, the incoming fields are copied
        // onto the loaded object, and that object is written and returned; otherwise msg itself is
        // written and returned.
        OfficialAccountMsg newmessage = findMessage(msg.getUserId(), msg.getOfficialAccountId(), msg.getSvrMsgId());
        if (newmessage != null)
            EntityCopier.copy(msg, newmessage);
        else
            newmessage = msg;
        dao.insertOrReplace(newmessage);

        return newmessage;
    }

    public OfficialAccountMsg findMessage(String userId, String svrMsgId) {
        QueryBuilder<OfficialAccountMsg> qb = dao.queryBuilder();
        qb.where(OfficialAccountMsgDao.Properties.UserId.eq(userId), OfficialAccountMsgDao.Properties.SvrMsgId.eq(svrMsgId));
        // unique() yields null for no match and throws if the same user holds this server message
        // id more than once.
        return qb.build().forCurrentThread().unique();
    }

    public OfficialAccountMsg getLastOfficialMsg(String userId, String officialAccountId) {
        QueryBuilder<OfficialAccountMsg> qb = dao.queryBuilder();
        qb.where(OfficialAccountMsgDao.Properties.UserId.eq(userId), OfficialAccountMsgDao.Properties.OfficialAccountId.eq(officialAccountId));
        qb.orderDesc(OfficialAccountMsgDao.Properties.Timestamp);
        // A limit of 1 with descending Timestamp returns the newest message for the account, or
        // null when there are none.
        qb.limit(1);
        return qb.build().forCurrentThread().unique();
    }

    public OfficialAccountMsg getLastSecondOfficailMsg(String userId, String officialAccountId) {
        QueryBuilder<OfficialAccountMsg> qb = dao.queryBuilder();
        qb.where(OfficialAccountMsgDao.Properties.UserId.eq(userId), OfficialAccountMsgDao.Properties.OfficialAccountId.eq(officialAccountId));
        qb.orderDesc(OfficialAccountMsgDao.Properties.Timestamp);
        qb.limit(1);
        // offset(1) skips the newest message, which gives the second most recent one; greenDAO
        // accepts an offset only together with a limit.
        qb.offset(1);
        return qb.build().forCurrentThread().unique();
    }

    public List<OfficialAccountMsg> getOfficialMessages(String userId, String officialAccountId, Integer limit) {
        QueryBuilder<OfficialAccountMsg> qb = dao.queryBuilder();
        qb.where(OfficialAccountMsgDao.Properties.UserId.eq(userId), OfficialAccountMsgDao.Properties.OfficialAccountId.eq(officialAccountId));
        qb.orderDesc(OfficialAccountMsgDao.Properties.Timestamp);
        qb.limit(limit);
        // Returns at most limit messages, newest first, built without forCurrentThread.
        return qb.build().list();
    }

    public List<OfficialAccountMsg> getOfficialMsgByTime(String userId, String officialAccountId, long timestamp,
                                                         int limit) {
        QueryBuilder<OfficialAccountMsg> qb = dao.queryBuilder();
        qb.where(OfficialAccountMsgDao.Properties.UserId.eq(userId), OfficialAccountMsgDao.Properties.OfficialAccountId.eq(officialAccountId),
                OfficialAccountMsgDao.Properties.Timestamp.le(timestamp));
        qb.orderDesc(OfficialAccountMsgDao.Properties.Timestamp);
        qb.limit(limit);
        return qb.build().list();
    }

    @Override
    public boolean insert(OfficialAccountMsg msg) {
        // The duplicate check uses only the user and server message id, so the same id under
        // another account also counts as existing, and insert then returns false without writing.
        boolean exist = isExist(msg.getUserId(), msg.getSvrMsgId());
        if (exist)
            return false;
        // dao.insert returns the new row id, and a positive id is reported as success.
        if (dao.insert(msg) > 0)
            return true;
        else
            return false;

    }

    @Override
    public boolean isExist(String userId, String msgId) {
        // Counts matches in SQL instead of loading entities.
        long count = dao.queryBuilder().where(OfficialAccountMsgDao.Properties.UserId.eq(userId),
                OfficialAccountMsgDao.Properties.SvrMsgId.eq(msgId)).count();
        if (count > 0)
            return true;
        else
            return false;
    }

    public int unreadCount(String userId, String officialAccountId, long timestamp) {
        int unreadCount = 0;
        QueryBuilder<OfficialAccountMsg> qb = dao.queryBuilder();
        qb.where(OfficialAccountMsgDao.Properties.UserId.eq(userId), OfficialAccountMsgDao.Properties.OfficialAccountId.eq(officialAccountId),
                OfficialAccountMsgDao.Properties.Timestamp.gt(timestamp));
        List<OfficialAccountMsg> accountMsgList = qb.build().list();

        for (OfficialAccountMsg msg : accountMsgList){
            // Each message adds whatever MessageIsUnread.officialCount returns for its sender id
            // rather than a fixed 1, so the total depends on who sent each message, not only on
            // how many there are.
            unreadCount += MessageIsUnread.officialCount(msg.getFromUserId());
        }

        return unreadCount;
    }

    public OfficialAccountMsg findMessage(String userId, String officialAccountId, String svrMsgId) {
        QueryBuilder<OfficialAccountMsg> qb = dao.queryBuilder();
        qb.where(OfficialAccountMsgDao.Properties.UserId.eq(userId), OfficialAccountMsgDao.Properties.OfficialAccountId.eq(officialAccountId),
                OfficialAccountMsgDao.Properties.SvrMsgId.eq(svrMsgId));
        return qb.build().forCurrentThread().unique();
    }

}
