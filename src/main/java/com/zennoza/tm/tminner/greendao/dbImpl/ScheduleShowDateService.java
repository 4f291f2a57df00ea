/*
 * Stores per-user schedule show-date rows in greenDAO, each identified by user id, server id and
 * show date. The upsert finds the existing row with the same three-field filter that the
 * single-row getter uses, then writes it with insertOrReplace. The range read and the from-date
 * read compare ShowDate as strings, sort ascending and return at most 500 rows.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.ScheduleShowDate;
import greendao.gen.ScheduleShowDateDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ScheduleShowDateService {
    /**
     * Set once by the constructor, and every method below goes through it.
     */
    private ScheduleShowDateDao dao = null;

    public ScheduleShowDateService(DaoSession daoSession) throws Exception {
        if (daoSession == null)
            throw new Exception("can't open greendao with null session");

        dao = daoSession.getScheduleShowDateDao();
    }

    /**
     * Conditions chained with where are combined with AND, so a row must match all three values.
     */
    private QueryBuilder<ScheduleShowDate> fillWhere(String userId, String svrId, String showDate) {
        QueryBuilder<ScheduleShowDate> qb = dao.queryBuilder()
                .where(ScheduleShowDateDao.Properties.UserId.eq(userId))
                .where(ScheduleShowDateDao.Properties.SvrId.eq(svrId))
                .where(ScheduleShowDateDao.Properties.ShowDate.eq(showDate));
        return qb;
    }

    /**
     * When a matching row exists, it is passed to EntityCopier.copy together with update, and that
     * loaded object is the one written; otherwise update itself is inserted.
     */
    public void addOrUpdateSchdule(String userId, ScheduleShowDate update) {
        ScheduleShowDate old = getScheduleShowDate(userId, update.getSvrId(), update.getShowDate());
        if (old != null)
            EntityCopier.copy(update, old);
        else
            old = update;
        dao.insertOrReplace(old);
    }

    public void deleteScheduleShowDateById(String userId, String svrId) {
        QueryBuilder<ScheduleShowDate> qb = dao.queryBuilder();
        qb.where(ScheduleShowDateDao.Properties.UserId.eq(userId),
                ScheduleShowDateDao.Properties.SvrId.eq(svrId));

        qb.orderAsc(ScheduleShowDateDao.Properties.ShowDate);

        // Each row for this user and server id is deleted one at a time, across all show dates.
        List<ScheduleShowDate> items = qb.build().list();
        if (StringUtils2.isNotEmpty(items) && items.size() > 0) {
            for (ScheduleShowDate item : items) {
                dao.delete(item);
            }
        }

    }

    public List<ScheduleShowDate> getBetweenScheduleShowDate(String userId, String startDate, String endDate) {
        QueryBuilder<ScheduleShowDate> qb = dao.queryBuilder();
        // The bounds are compared as strings: start is inclusive and end is exclusive. With start
        // "10" and end "20", both "15" and "2" fall inside the range, because the comparison goes
        // character by character.
        qb.where(ScheduleShowDateDao.Properties.UserId.eq(userId),
                ScheduleShowDateDao.Properties.ShowDate.ge(startDate),
                ScheduleShowDateDao.Properties.ShowDate.lt(endDate));

        qb.orderAsc(ScheduleShowDateDao.Properties.ShowDate);
        // Caps the result at the first 500 rows in ascending ShowDate order, so later rows are not
        // returned.
        qb.limit(500);
        return qb.build().list();
    }

    public ScheduleShowDate getScheduleShowDate(String userId, String svrId, String showDate) {
        QueryBuilder<ScheduleShowDate> qb = fillWhere(userId, svrId, showDate);
        // unique returns null when no row matches and throws when more than one row matches.
        ScheduleShowDate item = qb.unique();

        return item;
    }

    public List<ScheduleShowDate> getScheduleShowDateByDate(String userId, String sDate) {
        QueryBuilder<ScheduleShowDate> qb = dao.queryBuilder();
        // There is only a lower bound: every row for the user with ShowDate at or after sDate,
        // inclusive.
        qb.where(ScheduleShowDateDao.Properties.UserId.eq(userId),
                ScheduleShowDateDao.Properties.ShowDate.ge(sDate));

        qb.orderAsc(ScheduleShowDateDao.Properties.ShowDate);
        qb.limit(500);
        return  qb.build().list();
    }
}
