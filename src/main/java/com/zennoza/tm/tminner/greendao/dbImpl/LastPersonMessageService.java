/*
 * Caches recent one-to-one messages in LAST_PERSON_MESSAGE through a DAO taken from the session. A
 * conversation between userId and friendId is selected by requiring both FRIEND_UID and TO_USER_ID
 * to be one of the two ids, so messages in either direction match. add inserts new messages and
 * passes duplicates that are revokes to update. addOrUpdate merges onto a row found by user and
 * server message id before calling insertOrReplace. Reads return the newest rows from a whitelist
 * of message types. Unread counts use raw SQL that counts distinct server message ids newer than
 * the last read time.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import android.database.Cursor;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.ILastPersonMessageService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.LastPersonMessage;
import greendao.gen.LastPersonMessageDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 个人消息 service
 */
public class LastPersonMessageService implements ILastPersonMessageService {

    /**
     * Assigned once in the constructor and used by every method, through query builders or through
     * its Database for raw SQL.
     */
    private LastPersonMessageDao dao = null;

    /**
     * Throws on a null session, so dao is never null once the object exists.
     */
    public LastPersonMessageService(DaoSession session) throws Exception {
        if (session == null) {
            throw new Exception("GroupMessageService can't create by null session");
        } else {
            dao = session.getLastPersonMessageDao();
        }
    }

    @Override
    public boolean add(LastPersonMessage person){
        // Duplicates are detected by user and server message id, the same key that findMessage and
        // update use.
        boolean exist = isExist(person.getUserId(),person.getSvrMsgId());
        if(exist){
            // a revoke updates the already stored message
            if(person.getMsgType()== MTMessageType.REVOKE_MESSAGE.value()||
                    person.getMsgType()== MTMessageType.SELF_REVOKE_MESSAGE.value()){
                update(person);
            }
            // A duplicate returns false even after a revoke update, so callers see true only for a
            // fresh insert.
            return false;
        }
        // dao.insert returns the new row id, and a positive id means the row was stored.
        if (dao.insert(person) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void addOrUpdate(LastPersonMessage personMessage) {
        if(StringUtils2.isNull(personMessage)){
            return;
        }
        // The lookup uses user and server message id only, not the conversation. A match receives
        // the incoming values and is written in place of the new object.
        LastPersonMessage message = findMessage(personMessage.getUserId(), personMessage.getSvrMsgId());
        if (message != null) {
            EntityCopier.copyProperties(personMessage, message);
            personMessage = message;
        }
        dao.insertOrReplace(personMessage);
    }

    /**
     * 当一个用户的其中一个个人会话被删除时，
     * 需要删除所有和userId关于和friendUid的个人消息
     */
    @Override
    public void deleteLastMsgHasGoneConverstation(String userId, String friendId) {
        QueryBuilder<LastPersonMessage> builder = dao.queryBuilder();
        // Each of FRIEND_UID and TO_USER_ID must be one of the two ids. This removes messages sent
        // and received in this conversation, and also any row where both columns equal userId.
        builder.where(LastPersonMessageDao.Properties.UserId.eq(userId),
                LastPersonMessageDao.Properties.FriendUid.in(friendId, userId),
                LastPersonMessageDao.Properties.ToUserId.in(friendId, userId));
        DeleteQuery<LastPersonMessage> delQuery = builder.buildDelete();
        // The delete runs in SQL without detaching entities from greenDAO's identity scope, so
        // entities already loaded in this session stay cached.
        delQuery.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteMsgthan100(String userId, String friendId) {
        // The pair condition is (FRIEND_UID = userId and TO_USER_ID = friendId) or the reverse.
        // Because AND binds tighter than OR, each pair is evaluated as a unit, so only messages
        // exchanged between the two ids count toward the 100 and are deleted.
        Database db = dao.getDatabase();
        // keeps the newest 100 messages of the conversation, messages dated after the cut-off are ignored
        String sql = "delete from LAST_PERSON_MESSAGE where timestamp < (" +
                        "select timestamp from LAST_PERSON_MESSAGE where USER_ID = ? and (FRIEND_UID = ? and TO_USER_ID = ? " +
                        "or TO_USER_ID = ? and FRIEND_UID = ?) " +
                        "and timestamp < 1890662400000 order by timestamp desc limit 99,1) and USER_ID = ? and " +
                        "(FRIEND_UID = ? and TO_USER_ID = ? or TO_USER_ID = ? and FRIEND_UID = ?)";
        // Ten values for ten placeholders, in the order they appear. If the subquery finds no
        // 100th row it yields NULL and nothing is deleted.
        db.execSQL(sql, new Object[]{userId, userId, friendId, userId, friendId,
                userId, userId, friendId, userId, friendId});
    }

    @Override
    public void deleteOtherUserPersonMsg(String userId) {
        Database db = dao.getDatabase();
        // Rows belonging to any user other than userId are removed, leaving only that user's
        // cache.
        String sql = "delete from LAST_PERSON_MESSAGE where USER_ID != ?";
        db.execSQL(sql, new Object[]{userId});
    }

    @Override
    public LastPersonMessage findMessage(String userId, String svrMsgId) {
        QueryBuilder<LastPersonMessage> builder = dao.queryBuilder();
        builder.where(LastPersonMessageDao.Properties.UserId.eq(userId),
                LastPersonMessageDao.Properties.SvrMsgId.eq(svrMsgId));
        // Returns null on no match, and greenDAO's unique() throws if several rows share this user
        // and server message id.
        return builder.build().forCurrentThread().unique();
    }

    @Override
    public long getCountMessage(String userId) {
        Database db = dao.getDatabase();
        // count(*) returns one row, read from column 0. An empty cursor falls through to 0.
        Cursor cursor = db.rawQuery("select count(*) from LAST_PERSON_MESSAGE where user_id = ?", new String[]{userId});
        if (cursor.moveToFirst()) {
            long count = cursor.getLong(0);
            cursor.close();
            return count;
        }
        return 0;
    }

    @Override
    public LastPersonMessage getLastMessage(String userId, String friendId) {
        QueryBuilder<LastPersonMessage> builder = dao.queryBuilder();
        // The same eight-type whitelist is repeated in getLastSecondMessage and getMessages;
        // getLastMessageForExternal uses a narrower four.
        builder.where(LastPersonMessageDao.Properties.UserId.eq(userId),
                LastPersonMessageDao.Properties.FriendUid.in(friendId, userId),
                LastPersonMessageDao.Properties.ToUserId.in(friendId, userId),
                LastPersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(),
                        MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value(),
                        MTMessageType.ONLINE_FILE.value(), MTMessageType.ONLINE_FOLDER.value(),
                        MTMessageType.SCHEDULE_MESSAGE.value(), MTMessageType.SELF_REVOKE_MESSAGE.value(),
                        MTMessageType.REVOKE_MESSAGE.value()));
        builder.orderDesc(LastPersonMessageDao.Properties.Timestamp);
        // Limit 1 on the descending order yields the newest qualifying message, or null when none
        // exists.
        builder.limit(1);
        return builder.build().forCurrentThread().unique();
    }

    @Override
    public LastPersonMessage getLastMessageForExternal(String userId, String friendId) {
        QueryBuilder<LastPersonMessage> builder = dao.queryBuilder();
        // Only text, multimedia and the two revoke types qualify here, so file, folder and
        // schedule messages are skipped for this result.
        builder.where(LastPersonMessageDao.Properties.UserId.eq(userId),
                LastPersonMessageDao.Properties.FriendUid.in(friendId, userId),
                LastPersonMessageDao.Properties.ToUserId.in(friendId, userId),
                LastPersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(),
                        MTMessageType.MULTI_MEDIA.value(),MTMessageType.SELF_REVOKE_MESSAGE.value(),
                        MTMessageType.REVOKE_MESSAGE.value()));
        builder.orderDesc(LastPersonMessageDao.Properties.Timestamp);
        builder.limit(1);
        return builder.build().forCurrentThread().unique();
    }

    @Override
    public LastPersonMessage getLastSecondMessage(String userId, String friendId) {
        QueryBuilder<LastPersonMessage> builder = dao.queryBuilder();
        builder.where(LastPersonMessageDao.Properties.UserId.eq(userId), LastPersonMessageDao.Properties.FriendUid.in(friendId, userId),
                LastPersonMessageDao.Properties.ToUserId.in(friendId, userId),
                LastPersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(),
                        MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value(), MTMessageType.ONLINE_FILE.value(),
                        MTMessageType.ONLINE_FOLDER.value(), MTMessageType.SCHEDULE_MESSAGE.value(),
                        MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value()));
        builder.orderDesc(LastPersonMessageDao.Properties.Timestamp);
        builder.limit(1);
        // Offset 1 returns the second-newest qualifying row. Timestamps 50, 40 and 30 give the row
        // at 40; fewer than two qualifying rows give null.
        builder.offset(1);
        return builder.build().forCurrentThread().unique();
    }

    @Override
    public List<LastPersonMessage> getMessages(String userId, String shortName, Integer limit) {
        QueryBuilder<LastPersonMessage> builder = dao.queryBuilder();
        // shortName takes the friend's place in the same two-column direction match that friendId
        // uses elsewhere.
        builder.where(LastPersonMessageDao.Properties.UserId.eq(userId),
                LastPersonMessageDao.Properties.FriendUid.in(shortName, userId),
                LastPersonMessageDao.Properties.ToUserId.in(shortName, userId),
                LastPersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(),
                        MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value(), MTMessageType.ONLINE_FILE.value(),
                        MTMessageType.ONLINE_FOLDER.value(), MTMessageType.SCHEDULE_MESSAGE.value(),
                        MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value()));
        builder.orderDesc(LastPersonMessageDao.Properties.Timestamp);
        builder.limit(limit);
        // Up to limit rows, newest first.
        return builder.build().forCurrentThread().list();
    }

    @Override
    public int getUnreadCountByUserId(String userId, String friendId, long lastReadTime) {
        Database db = dao.getDatabase();
        // The type codes and lastReadTime are formatted into the SQL text, while user and friend
        // are bound as arguments. Only FRIEND_UID is matched, not TO_USER_ID. count(DISTINCT
        // svr_msg_id) counts a message stored twice only once, and the strict > leaves out a row
        // stamped exactly at lastReadTime.
        String sql = String.format("select count(DISTINCT svr_msg_id) from LAST_PERSON_MESSAGE where USER_ID = ? and FRIEND_UID = ? " +
                        "and MSG_TYPE in (%d,%d,%d,%d)" +
                        "and timestamp > %d", 0, 1, 7, 34, lastReadTime);
        int ret = 0;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(friendId)});
        // ret stays 0 when no cursor or no row comes back.
        if (null != cursor && cursor.moveToFirst()) {
            ret = cursor.getInt(0);
        }
        // The cursor is closed whether or not a row was read.
        if (null != cursor) {
            cursor.close();
        }
        return ret;
    }

    @Override
    public int getUnreadCountByUserIdForExternal(String userId, String friendId, long lastReadTime) {
        Database db = dao.getDatabase();
        // Same count as getUnreadCountByUserId, but over two type codes instead of four.
        String sql = String.format("select count(DISTINCT svr_msg_id) from LAST_PERSON_MESSAGE where USER_ID = ? and FRIEND_UID = ? " +
                        "and MSG_TYPE in (%d,%d)" +
                        "and timestamp > %d", 0, 1, lastReadTime);
        int ret = 0;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(friendId)});
        if (null != cursor && cursor.moveToFirst()) {
            ret = cursor.getInt(0);
        }
        if (null != cursor) {
            cursor.close();
        }
        return ret;
    }

    @Override
    public List<LastPersonMessage> getUnReadMessageByUserId(String userId, String friendId) {
        return null;
    }

    @Override
    public void insertOrReplaceTX(List<LastPersonMessage> lastPersonMessages) {
        // A null or empty list returns early, so no transaction is opened.
        if(null==lastPersonMessages||lastPersonMessages.size()<1){
            return;
        }
        // All rows are written in one transaction, each replacing any row with the same key.
        dao.insertOrReplaceInTx(lastPersonMessages);
    }

    @Override
    public boolean isExist(String userId, String svrMsgId) {
        Database db = dao.getDatabase();
        // Keyed by user and server message id only, so a message with that id in any conversation
        // counts as existing.
        Cursor cursor = db.rawQuery("select count(*) from LAST_PERSON_MESSAGE where user_id = ? and svr_msg_id = ?"
                , new String[]{userId, svrMsgId});
        if (cursor.moveToFirst()) {
            long count = cursor.getLong(0);
            cursor.close();
            return count > 0;
        }
        return false;
    }

    @Override
    public void update(LastPersonMessage personMessage) {
        // Finds the stored row by user and server message id. When none exists nothing is written,
        // whereas addOrUpdate would insert.
        QueryBuilder<LastPersonMessage> builder = dao.queryBuilder();
        builder.where(LastPersonMessageDao.Properties.UserId.eq(personMessage.getUserId()),
                LastPersonMessageDao.Properties.SvrMsgId.eq(personMessage.getSvrMsgId()));
        LastPersonMessage message= builder.build().forCurrentThread().unique();
        if(StringUtils2.isNotNull(message)){
            EntityCopier.copyProperties(personMessage,message);
            // update writes the loaded entity back by its key, changing the existing row in place.
            dao.update(message);
        }
    }
}
