/*
 * Maps LastGroupMessage objects to rows of the LAST_GROUP_MESSAGE SQLite table for the AbstractDao
 * base class, which runs inserts, updates and queries and calls the hooks here. The ordinal of
 * each Property ties everything together: it is the column's place in CREATE TABLE, its cursor
 * index relative to offset, its bind index minus one, and its position in the entity's full
 * constructor. bindValues writes an entity out, readKey and the readEntity overloads read rows in,
 * and updateKeyAfterInsert copies the assigned row id back. Unlike the other columns, MSG_TYPE and
 * TIMESTAMP are NOT NULL and are written and read without null checks.
 */
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LAST_GROUP_MESSAGE".
*/
public class LastGroupMessageDao extends AbstractDao<LastGroupMessage, Long> {

    /**
     * Unquoted table name; the SQL statements below wrap it in double quotes.
     */
    public static final String TABLENAME = "LAST_GROUP_MESSAGE";

    /**
     * Properties of entity LastGroupMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key, mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property SvrMsgId = new Property(3, String.class, "svrMsgId", false, "SVR_MSG_ID");
        /**
         * Primitive types mark the two columns that cannot be NULL; MsgType and Timestamp are the
         * only such properties.
         */
        public final static Property MsgType = new Property(4, int.class, "msgType", false, "MSG_TYPE");
        public final static Property GroupUserId = new Property(5, String.class, "groupUserId", false, "GROUP_USER_ID");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Msg = new Property(7, String.class, "msg", false, "MSG");
        public final static Property MsgMeta = new Property(8, String.class, "msgMeta", false, "MSG_META");
        /**
         * Boolean properties are backed by INTEGER columns holding 1, 0 or NULL.
         */
        public final static Property Resend = new Property(9, Boolean.class, "resend", false, "RESEND");
        public final static Property FromUserName = new Property(10, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property GroupName = new Property(11, String.class, "groupName", false, "GROUP_NAME");
        public final static Property InviterId = new Property(12, String.class, "inviterId", false, "INVITER_ID");
        public final static Property ReadyToPush = new Property(13, Boolean.class, "readyToPush", false, "READY_TO_PUSH");
        public final static Property Sync = new Property(14, Boolean.class, "sync", false, "SYNC");
        public final static Property MediaUrl = new Property(15, String.class, "mediaUrl", false, "MEDIA_URL");
        public final static Property SendStatus = new Property(16, Boolean.class, "sendStatus", false, "SEND_STATUS");
        public final static Property MediaPlayed = new Property(17, Boolean.class, "mediaPlayed", false, "MEDIA_PLAYED");
        /**
         * Ordinal 18 is the highest, giving bind index 19 and cursor index offset + 18.
         */
        public final static Property ToUserId = new Property(18, String.class, "toUserId", false, "TO_USER_ID");
    }


    /**
     * Creates the DAO from a config with no session.
     */
    public LastGroupMessageDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the config and the session to the base class.
     */
    public LastGroupMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "LAST_GROUP_MESSAGE", which does
        // nothing when the table exists. false yields plain CREATE TABLE, which fails in that
        // case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSG_TYPE and TIMESTAMP carry NOT NULL to match the primitive fields, so bindValues binds
        // them on every call. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL there gets a
        // fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_GROUP_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"SVR_MSG_ID\" TEXT," + // 3: svrMsgId
                "\"MSG_TYPE\" INTEGER NOT NULL," + // 4: msgType
                "\"GROUP_USER_ID\" TEXT," + // 5: groupUserId
                "\"TIMESTAMP\" INTEGER NOT NULL," + // 6: timestamp
                "\"MSG\" TEXT," + // 7: msg
                "\"MSG_META\" TEXT," + // 8: msgMeta
                "\"RESEND\" INTEGER," + // 9: resend
                "\"FROM_USER_NAME\" TEXT," + // 10: fromUserName
                "\"GROUP_NAME\" TEXT," + // 11: groupName
                "\"INVITER_ID\" TEXT," + // 12: inviterId
                "\"READY_TO_PUSH\" INTEGER," + // 13: readyToPush
                "\"SYNC\" INTEGER," + // 14: sync
                "\"MEDIA_URL\" TEXT," + // 15: mediaUrl
                "\"SEND_STATUS\" INTEGER," + // 16: sendStatus
                "\"MEDIA_PLAYED\" INTEGER," + // 17: mediaPlayed
                "\"TO_USER_ID\" TEXT);"); // 18: toUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error; with true,
        // it is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_GROUP_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity into a prepared statement via the Database abstraction, at bind index
     * ordinal + 1: id at 1, msgType at 5, timestamp at 7 and toUserId at 19. The SQLiteStatement
     * overload below must follow the same order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LastGroupMessage entity) {
        // Clearing first makes every skipped null field bind as NULL, instead of keeping a value
        // from the statement's previous use.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        String svrMsgId = entity.getSvrMsgId();
        if (svrMsgId != null) {
            stmt.bindString(4, svrMsgId);
        }
        // Bound with no null check, since the field is a primitive int; an unset value goes in as
        // 0, which satisfies NOT NULL.
        stmt.bindLong(5, entity.getMsgType());
        String groupUserId = entity.getGroupUserId();
        if (groupUserId != null) {
            stmt.bindString(6, groupUserId);
        }
        // The primitive timestamp is likewise bound as is, at index 7.
        stmt.bindLong(7, entity.getTimestamp());
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(8, msg);
        }
        String msgMeta = entity.getMsgMeta();
        if (msgMeta != null) {
            stmt.bindString(9, msgMeta);
        }
        Boolean resend = entity.getResend();
        if (resend != null) {
            // true binds 1 and false binds 0; a null resend skips the bind, so the column stays
            // NULL. The other Boolean columns, at 14, 15, 17 and 18, follow the same rule.
            stmt.bindLong(10, resend ? 1L: 0L);
        }
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(11, fromUserName);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(12, groupName);
        }
        String inviterId = entity.getInviterId();
        if (inviterId != null) {
            stmt.bindString(13, inviterId);
        }
        Boolean readyToPush = entity.getReadyToPush();
        if (readyToPush != null) {
            stmt.bindLong(14, readyToPush ? 1L: 0L);
        }
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(15, sync ? 1L: 0L);
        }
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(16, mediaUrl);
        }
        Boolean sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(17, sendStatus ? 1L: 0L);
        }
        Boolean mediaPlayed = entity.getMediaPlayed();
        if (mediaPlayed != null) {
            stmt.bindLong(18, mediaPlayed ? 1L: 0L);
        }
        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(19, toUserId);
        }
    }

    /**
     * Repeats the DatabaseStatement overload for the raw Android SQLiteStatement; bind order and
     * null handling must stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LastGroupMessage entity) {
        // Cleared for the same reason as above, so null fields from this entity never pick up old
        // bindings.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        String svrMsgId = entity.getSvrMsgId();
        if (svrMsgId != null) {
            stmt.bindString(4, svrMsgId);
        }
        // msgType here, and timestamp two binds later, are bound unconditionally, as in the other
        // overload.
        stmt.bindLong(5, entity.getMsgType());
        String groupUserId = entity.getGroupUserId();
        if (groupUserId != null) {
            stmt.bindString(6, groupUserId);
        }
        stmt.bindLong(7, entity.getTimestamp());
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(8, msg);
        }
        String msgMeta = entity.getMsgMeta();
        if (msgMeta != null) {
            stmt.bindString(9, msgMeta);
        }
        Boolean resend = entity.getResend();
        if (resend != null) {
            stmt.bindLong(10, resend ? 1L: 0L);
        }
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(11, fromUserName);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(12, groupName);
        }
        String inviterId = entity.getInviterId();
        if (inviterId != null) {
            stmt.bindString(13, inviterId);
        }
        Boolean readyToPush = entity.getReadyToPush();
        if (readyToPush != null) {
            stmt.bindLong(14, readyToPush ? 1L: 0L);
        }
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(15, sync ? 1L: 0L);
        }
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(16, mediaUrl);
        }
        Boolean sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(17, sendStatus ? 1L: 0L);
        }
        Boolean mediaPlayed = entity.getMediaPlayed();
        if (mediaPlayed != null) {
            stmt.bindLong(18, mediaPlayed ? 1L: 0L);
        }
        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(19, toUserId);
        }
    }

    /**
     * Reads only the key column at offset + 0, yielding null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the current row, where offset is the index of its first column;
     * with offset 2, msgType comes from column 6 and toUserId from column 20. Nullable columns are
     * checked with isNull first, so NULL becomes null.
     */
    @Override
    public LastGroupMessage readEntity(Cursor cursor, int offset) {
        // msgType and timestamp are read directly with getInt and getLong, relying on their NOT
        // NULL columns. Boolean columns go through getShort != 0, so 1 or any other nonzero value
        // gives true.
        LastGroupMessage entity = new LastGroupMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // svrMsgId
            cursor.getInt(offset + 4), // msgType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupUserId
            cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // msg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msgMeta
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // resend
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fromUserName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // groupName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // inviterId
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // readyToPush
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // sync
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mediaUrl
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // sendStatus
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // mediaPlayed
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // toUserId
        );
        return entity;
    }

    /**
     * Overwrites all nineteen fields of an existing entity, id included, from the row at offset,
     * with the same positions and conversions as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, LastGroupMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSvrMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // As in the constructor form, the NOT NULL columns msgType and timestamp are read without
        // an isNull check.
        entity.setMsgType(cursor.getInt(offset + 4));
        entity.setGroupUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setMsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsgMeta(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResend(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setFromUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGroupName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInviterId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReadyToPush(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setSync(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setMediaUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSendStatus(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setMediaPlayed(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setToUserId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }

    /**
     * Called by the base class after an insert, with the SQLite row id. Storing it on the entity
     * lets getKey and hasKey report it from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(LastGroupMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives null; otherwise this returns the id, which stays null until the row is
     * inserted or the id is set.
     */
    @Override
    public Long getKey(LastGroupMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True when the id is set; the entity itself must not be null.
     */
    @Override
    public boolean hasKey(LastGroupMessage entity) {
        return entity.getId() != null;
    }

    /**
     * Reports the entity type as updateable; every column has a setter, which the in-place
     * readEntity overload uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
