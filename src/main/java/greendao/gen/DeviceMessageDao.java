/*
 * Maps DeviceMessage objects to DEVICE_MESSAGE rows for greenDAO's AbstractDao, which drives
 * inserts, loads and updates. The Properties ordinals fix the column order, and that order is
 * shared by the CREATE TABLE statement, the 1-based bind indexes in both bindValues overloads and
 * the cursor offsets in readKey and readEntity. Null wrapper fields become SQL NULL, Booleans
 * become 1 or 0, and primitive ints go into NOT NULL columns. After an insert, the new row id is
 * written back into the entity. These four places must change together when a column is added or
 * moved.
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
 * DAO for table "DEVICE_MESSAGE".
*/
public class DeviceMessageDao extends AbstractDao<DeviceMessage, Long> {

    public static final String TABLENAME = "DEVICE_MESSAGE";

    /**
     * Properties of entity DeviceMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. It equals the column's position in CREATE TABLE and
         * its cursor offset from offset, and it is one less than its bind index. For example,
         * SvrMsgId is ordinal 6, read at offset+6, bound at index 7. Id alone is marked as the
         * primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MsgType = new Property(2, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Msg = new Property(3, String.class, "msg", false, "MSG");
        public final static Property Meta = new Property(4, String.class, "meta", false, "META");
        public final static Property Resend = new Property(5, Boolean.class, "resend", false, "RESEND");
        public final static Property SvrMsgId = new Property(6, String.class, "svrMsgId", false, "SVR_MSG_ID");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property LocalFile = new Property(8, String.class, "localFile", false, "LOCAL_FILE");
        public final static Property SendStatus = new Property(9, Boolean.class, "sendStatus", false, "SEND_STATUS");
        public final static Property Play = new Property(10, Boolean.class, "play", false, "PLAY");
        public final static Property FromEquipment = new Property(11, int.class, "fromEquipment", false, "FROM_EQUIPMENT");
        public final static Property Toequipment = new Property(12, int.class, "toequipment", false, "TOEQUIPMENT");
        public final static Property ChatType = new Property(13, Integer.class, "chatType", false, "CHAT_TYPE");
    }


    public DeviceMessageDao(DaoConfig config) {
        super(config);
    }

    public DeviceMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, with ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "DEVICE_MESSAGE".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSG_TYPE, FROM_EQUIPMENT and TOEQUIPMENT are NOT NULL to match their int fields. The
        // other columns accept NULL, which the bind and read code maps to and from null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 2: msgType
                "\"MSG\" TEXT," + // 3: msg
                "\"META\" TEXT," + // 4: meta
                "\"RESEND\" INTEGER," + // 5: resend
                "\"SVR_MSG_ID\" TEXT," + // 6: svrMsgId
                "\"TIMESTAMP\" INTEGER," + // 7: timestamp
                "\"LOCAL_FILE\" TEXT," + // 8: localFile
                "\"SEND_STATUS\" INTEGER," + // 9: sendStatus
                "\"PLAY\" INTEGER," + // 10: play
                "\"FROM_EQUIPMENT\" INTEGER NOT NULL ," + // 11: fromEquipment
                "\"TOEQUIPMENT\" INTEGER NOT NULL ," + // 12: toequipment
                "\"CHAT_TYPE\" INTEGER);"); // 13: chatType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, with ifExists true this yields DROP TABLE IF EXISTS "DEVICE_MESSAGE". With
        // false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceMessage entity) {
        // Statements are reused across rows. Clearing first makes every parameter skipped below
        // for a null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Primitive ints are bound every time, with no null check, because their columns are NOT
        // NULL.
        stmt.bindLong(3, entity.getMsgType());
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(4, msg);
        }
        String meta = entity.getMeta();
        if (meta != null) {
            stmt.bindString(5, meta);
        }
        Boolean resend = entity.getResend();
        if (resend != null) {
            // Booleans are stored as 1 or 0; for instance, resend false binds 0 at index 6.
            stmt.bindLong(6, resend ? 1L: 0L);
        }
        String svrMsgId = entity.getSvrMsgId();
        if (svrMsgId != null) {
            stmt.bindString(7, svrMsgId);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(9, localFile);
        }
        Boolean sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(10, sendStatus ? 1L: 0L);
        }
        Boolean play = entity.getPlay();
        if (play != null) {
            stmt.bindLong(11, play ? 1L: 0L);
        }
        stmt.bindLong(12, entity.getFromEquipment());
        stmt.bindLong(13, entity.getToequipment());
        Integer chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindLong(14, chatType);
        }
    }

    /**
     * The same binding as the DatabaseStatement overload, for the raw Android statement type. The
     * two overloads must stay in step with each other and with the Properties ordinals.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceMessage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getMsgType());
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(4, msg);
        }
        String meta = entity.getMeta();
        if (meta != null) {
            stmt.bindString(5, meta);
        }
        Boolean resend = entity.getResend();
        if (resend != null) {
            stmt.bindLong(6, resend ? 1L: 0L);
        }
        String svrMsgId = entity.getSvrMsgId();
        if (svrMsgId != null) {
            stmt.bindString(7, svrMsgId);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(9, localFile);
        }
        Boolean sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(10, sendStatus ? 1L: 0L);
        }
        Boolean play = entity.getPlay();
        if (play != null) {
            stmt.bindLong(11, play ? 1L: 0L);
        }
        stmt.bindLong(12, entity.getFromEquipment());
        stmt.bindLong(13, entity.getToequipment());
        Integer chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindLong(14, chatType);
        }
    }

    /**
     * offset is the index of this entity's first column in the cursor, which is not zero when the
     * row sits inside a wider result. The key is the column at offset+0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceMessage readEntity(Cursor cursor, int offset) {
        // Booleans are read as getShort != 0, so a stored 1 gives true and 0 gives false. NOT NULL
        // int columns are read with getInt and no null check.
        DeviceMessage entity = new DeviceMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // msgType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // meta
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // resend
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // svrMsgId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timestamp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localFile
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // sendStatus
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // play
            cursor.getInt(offset + 11), // fromEquipment
            cursor.getInt(offset + 12), // toequipment
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // chatType
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing object from the cursor, so an entity can be refreshed
     * in place. A NULL column sets its wrapper field to null.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgType(cursor.getInt(offset + 2));
        entity.setMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMeta(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResend(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSvrMsgId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setLocalFile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendStatus(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setPlay(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setFromEquipment(cursor.getInt(offset + 11));
        entity.setToequipment(cursor.getInt(offset + 12));
        entity.setChatType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }

    /**
     * Called after an insert with SQLite's new row id. Writing it into the entity lets later
     * update and delete calls find the row; for example, rowId 42 makes getId() return 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(DeviceMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives null rather than throwing.
     */
    @Override
    public Long getKey(DeviceMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so it must not be called with null. It returns true
     * when the entity already carries a row id.
     */
    @Override
    public boolean hasKey(DeviceMessage entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO's update operations write this entity's columns back to its
     * row by id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
