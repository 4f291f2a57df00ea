/*
 * Stores sync timestamps as LastTimestamp rows keyed by user, contact and a numeric type, using a
 * DAO from the session. Writes go through addOrUpdate. It defaults an empty contact to the user
 * itself, merges onto the newest existing row for the same key, and calls insertOrReplace; the
 * four-argument overload builds an entity and delegates to it. Reads pick the newest row by
 * timestamp, either for an exact user, contact and type or for a user and type across contacts.
 * They return 0 when nothing is stored.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.ILastTimestampService;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.LastTimestamp;
import greendao.gen.LastTimestampDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LastTimestampService implements ILastTimestampService {

    private static final String GLOBAL_USER_ID = "0";

    private final AppLogger logger = new AppLogger(LastTimestampService.class.getSimpleName());

    /**
     * Set once by the constructor and used by all lookups and writes.
     */
    private LastTimestampDao dao  = null;

    public LastTimestampService(DaoSession session) throws Exception {
        if (session == null) {
            throw new Exception("can't open greendao with null session");
        } else {
            dao = session.getLastTimestampDao();
        }
    }

    /**
     * Returns the row with the highest timestamp for the exact user, contact and type, or null.
     * limit(1) keeps the result to one row even if several share the key.
     */
    private LastTimestamp get(String userId, String contactId, long type) {
        List<LastTimestamp> lt = dao.queryBuilder().where(
                LastTimestampDao.Properties.UserId.eq(userId),
                LastTimestampDao.Properties.ContactId.eq(contactId),
                LastTimestampDao.Properties.Type.eq(type)).orderDesc(LastTimestampDao.Properties.Timestamp).limit(1).list();
        if (lt.size() > 0) {
            return lt.get(0);
        }
        return null;
    }

    /**
     * Like get but ignoring the contact, so the newest row of that type across all of the user's
     * contacts is returned.
     */
    private LastTimestamp getByType( String userId, long type) {
        List<LastTimestamp> lt = dao.queryBuilder().where(
                LastTimestampDao.Properties.UserId.eq(userId),
                LastTimestampDao.Properties.Type.eq(type)).orderDesc(LastTimestampDao.Properties.Timestamp).limit(1).list();
        if (lt.size() > 0) {
            return lt.get(0);
        }
        return null;
    }

    @Override
    public void addOrUpdate(LastTimestamp lastTimestamp) {
        // An empty contact is replaced by the user id. User-level entries therefore land in the
        // row that getDataTimestamp(userId, type) reads, where contact equals user.
        if (StringUtils2.isEmpty(lastTimestamp.getContactId())) {
            lastTimestamp.setContactId(lastTimestamp.getUserId());
        }
        // An existing row for the same key receives the new values and is written in place of the
        // fresh object.
        LastTimestamp lt = get(lastTimestamp.getUserId(), lastTimestamp.getContactId(), lastTimestamp.getType());
        if ( lt != null) {
            EntityCopier.copyProperties(lastTimestamp, lt);
            lastTimestamp = lt;
        }
        dao.insertOrReplace(lastTimestamp);
    }

    @Override
    public long getDataTimestamp( String userId, long type) {
        // Reads the user-level entry, where contact equals user, matching how addOrUpdate stores
        // an empty contact.
        LastTimestamp lt = get(userId, userId, type);
        long ts = 0;
        // A missing row yields 0.
        if (lt == null) {
            ts = 0;
        } else {
            ts = lt.getTimestamp();
        }
        logger.debugMessage("getDataTimestamp" +
                " usid:" + userId + " type " + type + "ts :" + ts);
        return ts;
    }

    @Override
    public long getDataTimestampByType( String userId, long type) {
        // Takes the newest timestamp of this type across all contacts of the user.
        LastTimestamp lt = getByType( userId, type);
        long ts = 0;
        if (lt == null) {
            ts = 0;
        } else {
            ts = lt.getTimestamp();
        }
        logger.debugMessage("getDataTimestamp" +
                " usid:" + userId + " type " + type + "ts :" + ts);
        return ts;
    }

    @Override
    public boolean getDataTimestampExit( String userId, long type) {
        // Loads every matching row rather than one. It answers whether any exists and only logs
        // the newest timestamp.
        QueryBuilder<LastTimestamp> buider = dao.queryBuilder().where(
                LastTimestampDao.Properties.UserId.eq(userId),
                LastTimestampDao.Properties.Type.eq(type)).orderDesc(LastTimestampDao.Properties.Timestamp);
        List<LastTimestamp> list=buider.list();
        if(list!=null&&list.size()>0){
            long ts = 0;
            ts = list.get(0).getTimestamp();
            logger.infoMessage("getDataTimestamp" +
                    " usid:" + userId + " type " + type + "ts :" + ts);
            return true;
        }else{
            return false;
        }
    }

    @Override
    public List<LastTimestamp> getDataTimestampList( String userId, long... type) {
        // box each type so that every value becomes its own IN argument
        Object[] types = new Object[type == null ? 0 : type.length];
        // A null type array leaves types empty, so no values are passed to the IN condition.
        for (int i = 0; i < types.length; i++) {
            types[i] = type[i];
        }
        QueryBuilder<LastTimestamp> buider = dao.queryBuilder().where(
                LastTimestampDao.Properties.UserId.eq(userId),
                LastTimestampDao.Properties.Type.in(types));
        // Returns every row of the user whose type is among those given, across contacts and in no
        // set order.
        return buider.list();
    }

    @Override
    public long getDataTimestamp( String userId,String contactId, long type) {
        // Matches the exact contact, and returns 0 when nothing is stored for it.
        LastTimestamp lt = get(userId, contactId, type);
        long ts = 0;
        if (lt == null) {
            ts = 0;
        } else {
            ts = lt.getTimestamp();
        }
        return  ts;
    }

    @Override
    public void addOrUpdate(String userId, String contactId, long type, long timestamp) {
        // Builds an entity from the four values and delegates, so the empty-contact default and
        // the merge apply here too.
        LastTimestamp lt = new LastTimestamp();
        lt.setTimestamp(timestamp);
        lt.setType(type);
        lt.setUserId(userId);
        lt.setContactId(contactId);
        addOrUpdate(lt);
    }
}
