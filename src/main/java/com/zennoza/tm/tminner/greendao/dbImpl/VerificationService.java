package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.StatusCode;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IVerificationService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.Verification;
import greendao.gen.VerificationDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Local store of verification requests for a user.
 */
public class VerificationService  implements IVerificationService {
    private VerificationDao dao = null;

    public VerificationService(DaoSession daoSession) throws Exception {
        if (daoSession == null)
            throw new Exception("can't open greendao with null session");

        dao = daoSession.getVerificationDao();
    }

    /**
     * With a uuid, the match is on userId, srcUserId and uuid together.
     */
    private QueryBuilder<Verification> fillWhere(String userId, String srcUserId, String uuid) {
        if (StringUtils2.hasText(uuid)) {
            return dao.queryBuilder()
                    .where(VerificationDao.Properties.UserId.eq(userId))
                    .where(VerificationDao.Properties.SrcUserId.eq(srcUserId))
                    .where(VerificationDao.Properties.Uuid.eq(uuid));

        } else if (StringUtils2.hasText(srcUserId)) {
            return dao.queryBuilder()
                    .where(VerificationDao.Properties.UserId.eq(userId))
                    .where(VerificationDao.Properties.Uuid.eq(uuid));

        } else {
            // With neither uuid nor srcUserId as text, the match is on userId and srcUserId only.
            return dao.queryBuilder()
                    .where(VerificationDao.Properties.UserId.eq(userId))
                    .where(VerificationDao.Properties.SrcUserId.eq(srcUserId));
        }
    }

    @Override
    public void addOrUpdate(String userId, Verification update) {
        // The existing row is found through fillWhere, so which fields must match depends on
        // whether the update has a uuid.
        Verification old = getVerification(userId, update.getSrcUserId(), update.getUuid());
        if (old != null)
            EntityCopier.copy(update, old);
        else
            old = update;
        dao.insertOrReplace(old);
    }


    /**
     * Newest first by Timestamp.
     */
    @Override
    public List<Verification> getAll(String userId) {
        return dao.queryBuilder()
                .where(VerificationDao.Properties.UserId.eq(userId))
                .orderDesc(VerificationDao.Properties.Timestamp)
                .build()
                .list();
    }

    @Override
    public Verification getNewVerification(String userId) {
        // Loads every row for the user and returns the one with the highest Timestamp, or null
        // when there are none.
        List<Verification> list = dao.queryBuilder()
                .where(VerificationDao.Properties.UserId.eq(userId))
                .orderDesc(VerificationDao.Properties.Timestamp)
                .build()
                .list();
        if(list != null && list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    @Override
    public Verification getVaildVerification(String userId, String srcUserId) {
        // Only rows whose status is in the AGREE_OR_REFUSE code set. unique() throws if more than
        // one row matches.
        return dao.queryBuilder()
                .where(VerificationDao.Properties.UserId.eq(userId))
                .where(VerificationDao.Properties.SrcUserId.eq(srcUserId))
                .where(VerificationDao.Properties.Status.in(StatusCode.AGREE_OR_REFUSE.getCode()))
                .unique();
    }


    @Override
    public Verification getVaildVerificationByUuid(String userId, String uuid) {
        return dao.queryBuilder()
                .where(VerificationDao.Properties.UserId.eq(userId))
                .where(VerificationDao.Properties.Uuid.eq(uuid))
                .unique();
    }

    public Verification getVerification(String userId, String srcUserId, String uuid) {
        QueryBuilder<Verification> qb = fillWhere(userId, srcUserId, uuid);
        // Null when nothing matches; throws if more than one row matches.
        return qb.unique();
    }


    public Verification getVerificationBySvrMsgId(String userId, String srcUserId, String svrId) {
        return dao.queryBuilder()
                .where(VerificationDao.Properties.UserId.eq(userId))
                .where(VerificationDao.Properties.SrcUserId.eq(srcUserId))
                .where(VerificationDao.Properties.SvrMsgId.eq(svrId))
                .unique();
    }

    /**
     * Counts rows strictly newer than timestamp. The whole list is loaded just to take its size;
     * an empty result gives 0.
     */
    public int unreadCount(String userId, long timestamp) {
        QueryBuilder<Verification> qb = dao.queryBuilder();
        qb.where(VerificationDao.Properties.UserId.eq(userId),
                VerificationDao.Properties.Timestamp.gt(timestamp));
        List<Verification> list = qb.build().list();
        return (list.size() > 0) ? list.size() : 0;
    }

    @Override
    public void updateStatus(String userId, String srcUserId, int status) {
        // Only a row already in the AGREE_OR_REFUSE status set can change status; otherwise
        // nothing is written.
        Verification verification = dao.queryBuilder()
                .where(VerificationDao.Properties.UserId.eq(userId))
                .where(VerificationDao.Properties.SrcUserId.eq(srcUserId))
                .where(VerificationDao.Properties.Status.in(StatusCode.AGREE_OR_REFUSE.getCode()))
                .unique();
        if (verification != null) {
            // Status is stored as a decimal string, for example 2 becomes "2".
            verification.setStatus("" + status);
            dao.insertOrReplace(verification);
        }
    }
}
