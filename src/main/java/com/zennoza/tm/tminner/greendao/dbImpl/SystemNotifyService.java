/*
 * Records system notifications and tracks whether a command has already been handled for a user.
 * isProcessed looks for any processed row with the given user and command, optionally narrowed by
 * contact and related ids; processed marks the matching unprocessed rows as processed. add
 * consults isProcessed before inserting, so a notification whose key was handled earlier is stored
 * already marked processed. All timestamps come from NtpSyncManager.getNtpTime.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.zennoza.tm.tminner.greendao.dbInf.ISystemNotifyService;

import greendao.gen.DaoSession;
import greendao.gen.SystemNotify;
import greendao.gen.SystemNotifyDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SystemNotifyService implements ISystemNotifyService {

    private SystemNotifyDao dao;

    public SystemNotifyService(DaoSession daoSession) {
        // There is no null check here, so a null session throws NullPointerException at this call.
        dao = daoSession.getSystemNotifyDao();
    }

    @Override
    public void add(SystemNotify systemNotify) {
        // Uses the four-argument overload, so the new notification's relatedId is ignored; a
        // processed row with the same user, command, contact type and contact id is enough.
        boolean isProcessed = isProcessed(systemNotify.getUserId(), systemNotify.getCmd(),
                systemNotify.getContactType(), systemNotify.getContactId());
        long now = NtpSyncManager.getNtpTime();
        // Add time and update time share a single clock reading.
        systemNotify.setAddTime(now);
        systemNotify.setUpdateTime(now);
        systemNotify.setProcessed(isProcessed);
        dao.insert(systemNotify);
    }

    @Override
    public boolean isProcessed(String userId, String cmd) {
        // Passing null for the optional fields makes the check match any processed row for this
        // user and command.
        return isProcessed(userId, cmd, null, null, null);
    }

    @Override
    public void processed(String userId, String cmd) {
        // Marks every unprocessed row for this user and command, whatever its contact or related
        // id.
        processed(userId, cmd, null, null);
    }

    @Override
    public boolean isProcessed(String userId, String cmd, Long contactType, String contactId) {
        return isProcessed(userId, cmd, contactType, contactId, null);
    }

    @Override
    public void processed(String userId, String cmd, Long contactType, String contactId) {
        processed(userId, cmd, contactType, contactId, null);
    }

    @Override
    public boolean isProcessed(String userId, String cmd, Long contactType, String contactId, String relatedId) {
        QueryBuilder<SystemNotify> qb = dao.queryBuilder();
        qb.where(SystemNotifyDao.Properties.UserId.eq(userId),
                SystemNotifyDao.Properties.Cmd.eq(cmd),
                SystemNotifyDao.Properties.Processed.eq(true));

        boolean hasContactType = contactType != null;
        boolean hasContactId = contactId != null;
        boolean hasRelatedId = relatedId != null;

        // With all three optional values set, the query narrows by contact type, contact id and
        // related id.
        if (hasContactType && hasContactId && hasRelatedId)
            qb.and(SystemNotifyDao.Properties.ContactType.eq(contactType),
                    SystemNotifyDao.Properties.ContactId.eq(contactId),
                    SystemNotifyDao.Properties.RelatedId.eq(relatedId));
        // With the contact pair set and relatedId null, the query narrows by the pair only. In any
        // other combination, such as contactType given and contactId null, no optional filter
        // applies and the query falls back to user and command.
        if (hasContactType && hasContactId && !hasRelatedId)
            qb.and(SystemNotifyDao.Properties.ContactType.eq(contactType),
                    SystemNotifyDao.Properties.ContactId.eq(contactId));
        // forCurrentThread returns a query instance bound to the calling thread.
        List<SystemNotify> list = qb.build().forCurrentThread().list();
        // Returns true when at least one processed row matches.
        return list != null && list.size() > 0;
    }

    @Override
    public void processed(SystemNotify systemNotify) {
        // Passes relatedId as well, so rows are narrowed by all three optional keys when all of
        // them are set.
        processed(systemNotify.getUserId(), systemNotify.getCmd(), systemNotify.getContactType(),
                systemNotify.getContactId(), systemNotify.getRelatedId());
    }

    /**
     * The rows matched follow the same key rules as isProcessed, limited to unprocessed rows; each
     * one gets a fresh update time and processed set to true.
     */
    @Override
    public void processed(String userId, String cmd, Long contactType, String contactId, String relatedId) {
        QueryBuilder<SystemNotify> qb = dao.queryBuilder();
        qb.where(SystemNotifyDao.Properties.UserId.eq(userId),
                SystemNotifyDao.Properties.Cmd.eq(cmd),
                SystemNotifyDao.Properties.Processed.eq(false));

        boolean hasContactType = contactType != null;
        boolean hasContactId = contactId != null;
        boolean hasRelatedId = relatedId != null;

        if (hasContactType && hasContactId && hasRelatedId)
            qb.and(SystemNotifyDao.Properties.ContactType.eq(contactType),
                    SystemNotifyDao.Properties.ContactId.eq(contactId),
                    SystemNotifyDao.Properties.RelatedId.eq(relatedId));
        if (hasContactType && hasContactId && !hasRelatedId)
            qb.and(SystemNotifyDao.Properties.ContactType.eq(contactType),
                    SystemNotifyDao.Properties.ContactId.eq(contactId));

        // A single time value is stamped on every row updated in this call.
        long now = NtpSyncManager.getNtpTime();

        List<SystemNotify> list = qb.build().forCurrentThread().list();
        for (SystemNotify systemNotify : list) {
            systemNotify.setUpdateTime(now);
            systemNotify.setProcessed(true);
        }
        // updateInTx writes all changed rows in one transaction; an empty list changes nothing.
        dao.updateInTx(list);
    }
}
