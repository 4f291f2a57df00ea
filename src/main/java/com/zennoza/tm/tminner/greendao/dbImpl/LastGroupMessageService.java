/*
 * Caches recent group-chat messages in the LAST_GROUP_MESSAGE table, using one greenDAO DAO taken
 * from the session at construction. Writes go through two paths. insert skips a row whose user and
 * server message id already exist, unless the new row is a revoke. addOrUpdate merges onto a row
 * matched by user, group and server message id, then calls insertOrReplace. Display reads filter
 * by user and group, exclude four message types and order newest first by timestamp. Cleanup runs
 * raw SQL to drop a group, trim it to its newest 100 rows, or remove other users' rows.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import android.database.Cursor;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageIsUnread;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.ILastGroupMessageService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.LastGroupMessage;
import greendao.gen.LastGroupMessageDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class LastGroupMessageService implements ILastGroupMessageService {

    /**
     * Set once by the constructor and shared by every method, either through query builders or
     * through its underlying Database for raw SQL.
     */
    private LastGroupMessageDao dao  = null;

    /**
     * Throws instead of leaving dao null, so every later call can rely on a DAO being present.
     */
    public LastGroupMessageService(DaoSession session) throws Exception {
        if (session == null) {
            throw new Exception("GroupMessageService can't create by null session");
        } else {
            dao = session.getLastGroupMessageDao();
        }
    }

    @Override
    public void addOrUpdate(LastGroupMessage groupMsg) {
        // Input rejected by StringUtils2.isNull returns without writing anything.
        if(StringUtils2.isNull(groupMsg)){
            return;
        }
        // When a row with the same user, group and server message id is stored, the incoming
        // values are copied onto that loaded entity by EntityCopier. The loaded entity is then
        // what insertOrReplace writes, instead of the new object.
        LastGroupMessage  message =  findGroupMessage(groupMsg.getUserId(), groupMsg.getGroupId(), groupMsg.getSvrMsgId());
        if (message != null) {
            EntityCopier.copyProperties(groupMsg, message);
            groupMsg = message;
        }
        dao.insertOrReplace(groupMsg);
    }

    @Override
    public void deleteLastMsgHasGoneConverstation(String userId, String groupUserId) {
        Database db = dao.getDatabase();
        // Removes every cached row of that group for the user, whatever its message type.
        String sql = "delete from LAST_GROUP_MESSAGE where USER_ID = ? and GROUP_ID = ?";
        db.execSQL(sql, new Object[]{userId, groupUserId});
    }

    @Override
    public void deleteMsgThan100(String userId, String groupUserId) {
        Database db = dao.getDatabase();
        // keeps the newest 100 messages of the group, messages dated after the cut-off are ignored
        String sql = "delete from LAST_GROUP_MESSAGE where timestamp < (" +
                        "select timestamp from LAST_GROUP_MESSAGE where USER_ID = ? and GROUP_ID = ? " +
                        "and timestamp < 1890662400000 order by timestamp desc limit 99,1) and USER_ID = ? and GROUP_ID = ?";
        // "limit 99,1" skips 99 rows and takes one, so the subquery yields the 100th newest
        // timestamp T. With 150 rows, those older than T are deleted (about 50; rows sharing T all
        // stay). With fewer than 100 rows the subquery yields NULL, nothing compares true, and
        // nothing is deleted. The outer filter matches USER_ID and GROUP_ID, so only this user's
        // rows of that group are affected. Arguments follow the four placeholders in order.
        db.execSQL(sql, new Object[]{userId, groupUserId, userId, groupUserId});
    }

    @Override
    public void deleteOtherUserGroupMsg(String userId) {
        Database db = dao.getDatabase();
        // Rows of any user other than userId are removed, leaving only that user's cache.
        String sql = "delete from LAST_GROUP_MESSAGE where USER_ID != ?";
        db.execSQL(sql, new Object[]{userId});
    }

    @Override
    public LastGroupMessage findGroupMessage(String usId, String gId, String svrMsgId) {
        QueryBuilder<LastGroupMessage> builder = dao.queryBuilder();
        builder.where(LastGroupMessageDao.Properties.UserId.eq(usId),
                LastGroupMessageDao.Properties.GroupId.eq(gId),
                LastGroupMessageDao.Properties.SvrMsgId.eq(svrMsgId));
        // unique() returns null when nothing matches, and greenDAO throws if more than one row
        // matches, so the user, group and server id triple is expected to identify one row.
        return builder.build().forCurrentThread().unique();
    }

    @Override
    public LastGroupMessage getLastGropMessage(String userId, String groupId) {
        QueryBuilder<LastGroupMessage> builder = dao.queryBuilder();
        // The same four-type exclusion is repeated in getLastGrouopMsgs, getLastSecondGroupMessage
        // and getUnReadMessageByGroupId. getUnReadMsgCountByGroupId leaves type filtering to
        // MessageIsUnread instead.
        builder.where(LastGroupMessageDao.Properties.UserId.eq(userId),
                LastGroupMessageDao.Properties.GroupId.eq(groupId),
                LastGroupMessageDao.Properties.MsgType.notIn(
                        MTMessageType.AUTO_REPLY.value(), MTMessageType.FRIEND_ADD.value(),
                        MTMessageType.OFFLINE_FILE.value(), MTMessageType.SHAKE.value()));
        builder.orderDesc(LastGroupMessageDao.Properties.Timestamp);
        // Limit 1 on the descending timestamp order gives the newest qualifying row, or null when
        // the group has none.
        builder.limit(1);
        return builder.build().forCurrentThread().unique();
    }

    @Override
    public List<LastGroupMessage> getLastGrouopMsgs(String userId, String groupId, Integer limit) {
        QueryBuilder<LastGroupMessage> builder = dao.queryBuilder();
        builder.where(LastGroupMessageDao.Properties.UserId.eq(userId),
                LastGroupMessageDao.Properties.GroupId.eq(groupId),
                LastGroupMessageDao.Properties.MsgType.notIn(
                        MTMessageType.AUTO_REPLY.value(), MTMessageType.FRIEND_ADD.value(),
                        MTMessageType.OFFLINE_FILE.value(), MTMessageType.SHAKE.value()));
        builder.orderDesc(LastGroupMessageDao.Properties.Timestamp);
        // Returns up to limit rows, newest first.
        builder.limit(limit);
        return builder.build().list();
    }

    @Override
    public long getLastGroupMessageCount(String userId) {
        Database db = dao.getDatabase();
        String sql = "select count(*) from LAST_GROUP_MESSAGE where user_id = ?";
        // String.valueOf turns a null userId into the text "null" instead of placing null in the
        // argument array.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId)});
        // count(*) yields a single row, so the count is read from column 0. The 0 fallback covers
        // an empty cursor.
        if (cursor.moveToFirst()) {
            long count = cursor.getLong(0);
            cursor.close();
            return count;
        }
        return 0;
    }

    @Override
    public LastGroupMessage getLastSecondGroupMessage(String userId, String groupId) {
        QueryBuilder<LastGroupMessage> builder = dao.queryBuilder();
        builder.where(LastGroupMessageDao.Properties.UserId.eq(userId),
                LastGroupMessageDao.Properties.GroupId.eq(groupId),
                LastGroupMessageDao.Properties.MsgType.notIn(
                        MTMessageType.AUTO_REPLY.value(), MTMessageType.FRIEND_ADD.value(),
                        MTMessageType.OFFLINE_FILE.value(), MTMessageType.SHAKE.value()));
        builder.orderDesc(LastGroupMessageDao.Properties.Timestamp);
        builder.limit(1);
        // Offset 1 skips the newest row. With qualifying timestamps 30, 20 and 10, the row at 20
        // is returned; with fewer than two qualifying rows, the result is null.
        builder.offset(1);
        return builder.build().forCurrentThread().unique();
    }

    @Override
    public List<LastGroupMessage> getUnReadMessageByGroupId(String userId, String groupId, long lastReadTime) {
        QueryBuilder<LastGroupMessage> builder = dao.queryBuilder();
        // Only rows strictly newer than lastReadTime qualify, so a row stamped exactly at
        // lastReadTime counts as read.
        builder.where(LastGroupMessageDao.Properties.UserId.eq(userId),
                LastGroupMessageDao.Properties.GroupId.eq(groupId),
                LastGroupMessageDao.Properties.Timestamp.gt(lastReadTime),
                LastGroupMessageDao.Properties.MsgType.notIn(
                        MTMessageType.AUTO_REPLY.value(), MTMessageType.FRIEND_ADD.value(),
                        MTMessageType.OFFLINE_FILE.value(), MTMessageType.SHAKE.value()));
        builder.orderDesc(LastGroupMessageDao.Properties.Timestamp);
        // At most 100 unread rows come back, newest first, which matches the 100 rows
        // deleteMsgThan100 keeps per group.
        builder.limit(100);
        return builder.build().list();
    }

    @Override
    public int getUnReadMsgCountByGroupId(String userId, String groupId, long lastReadTime) {
        QueryBuilder<LastGroupMessage> builder = dao.queryBuilder();
        builder.where(LastGroupMessageDao.Properties.UserId.eq(userId),
                LastGroupMessageDao.Properties.GroupId.eq(groupId),
                LastGroupMessageDao.Properties.Timestamp.gt(lastReadTime));
        // distinct() drops duplicate result rows before they are counted.
        List<LastGroupMessage> messages = builder.distinct().build().list();
        int ret = 0;
        // Each row adds the int that MessageIsUnread.isMessageShouldInUnread returns for its user,
        // group user and type, so which rows count is decided there rather than in SQL.
        for (LastGroupMessage msg : messages) {
            ret += MessageIsUnread.isMessageShouldInUnread(msg.getUserId(), msg.getGroupUserId(), msg.getMsgType());
        }
        return ret;
    }

    @Override
    public boolean insert(LastGroupMessage groupMsg) {

        // Existence is checked by user and server message id only, while addOrUpdate matches on
        // group as well.
        boolean exist = isExist(groupMsg.getUserId(), groupMsg.getSvrMsgId());
        if (exist) {
            // a revoke replaces the already stored message
            if(groupMsg.getMsgType()== MTMessageType.REVOKE_MESSAGE.value()||
                    groupMsg.getMsgType()== MTMessageType.SELF_REVOKE_MESSAGE.value()){
                addOrUpdate(groupMsg);
            }
            // A duplicate returns false even when a revoke was just merged, so true means a new
            // row was inserted.
            return false;
        }
        // dao.insert returns the new row id, and a positive id is reported as success.
        if (dao.insert(groupMsg) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void insertOrReplaceTx(List<LastGroupMessage> last_group_message) {
        // A null or empty list returns early, so no transaction is started.
        if(last_group_message == null || last_group_message.size()==0)
        {return;}
        // All rows are written in one transaction, each replacing any row with the same key.
        dao.insertOrReplaceInTx(last_group_message);
    }

    @Override
    public boolean isExist(String userId, String svrMsgId) {
        QueryBuilder<LastGroupMessage> builder = dao.queryBuilder();
        builder.where(LastGroupMessageDao.Properties.UserId.eq(userId),
                LastGroupMessageDao.Properties.SvrMsgId.eq(svrMsgId));
        // count() runs a SELECT COUNT, so no entities are loaded to answer.
        long count = builder.count();
        return count > 0;
    }
}
