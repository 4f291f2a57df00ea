/*
 * Maps PersonMessage objects to rows of the PERSON_MESSAGE SQLite table through greenDAO's
 * AbstractDao, keyed by a Long held in the "_id" column. createTable and dropTable set up and
 * remove the schema. The two bindValues overloads copy an entity's twenty fields into statement
 * parameters, and the readEntity overloads copy a cursor row back into a new or an existing
 * object. All of them share one column order, fixed by the ordinals in Properties: the field with
 * ordinal n is SQL parameter n+1 and cursor column offset+n. Null fields are left unbound or read
 * back as null, and Boolean fields are stored as the integers 1 and 0.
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
 * DAO for table "PERSON_MESSAGE".
*/
public class PersonMessageDao extends AbstractDao<PersonMessage, Long> {

    /**
     * Unquoted table name; the SQL statements below repeat it inside double quotes.
     */
    public static final String TABLENAME = "PERSON_MESSAGE";

    /**
     * Properties of entity PersonMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key (fourth argument true) is mapped to "_id". createTable declares it
         * INTEGER PRIMARY KEY, so SQLite treats it as the rowid and fills it in when an entity is
         * inserted with a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means parameter 2 in bindValues and column offset+1 in readEntity; every
         * property below follows the same rule.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        public final static Property MsgMeta = new Property(3, String.class, "msgMeta", false, "MSG_META");
        /**
         * A primitive int, so the column is NOT NULL and the value is always bound; Timestamp, a
         * primitive long, works the same way.
         */
        public final static Property MsgType = new Property(4, int.class, "msgType", false, "MSG_TYPE");
        public final static Property FriendUid = new Property(5, String.class, "friendUid", false, "FRIEND_UID");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SvrMsgId = new Property(7, String.class, "svrMsgId", false, "SVR_MSG_ID");
        public final static Property FromSvrMsgId = new Property(8, String.class, "fromSvrMsgId", false, "FROM_SVR_MSG_ID");
        /**
         * A Boolean wrapper stored as INTEGER 1 or 0, or NULL when unset. On reading, any nonzero
         * value becomes true, so a stored 2 also reads as true. Resend, ReadyToPush, MediaPlayed
         * and SendStatus follow the same rule.
         */
        public final static Property Sync = new Property(9, Boolean.class, "sync", false, "SYNC");
        public final static Property Resend = new Property(10, Boolean.class, "resend", false, "RESEND");
        public final static Property ToUserId = new Property(11, String.class, "toUserId", false, "TO_USER_ID");
        public final static Property FromUserName = new Property(12, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property FromEquipment = new Property(13, String.class, "fromEquipment", false, "FROM_EQUIPMENT");
        /**
         * An Integer wrapper, so the INTEGER column may hold NULL; OsType is handled the same way.
         */
        public final static Property Extra = new Property(14, Integer.class, "extra", false, "EXTRA");
        public final static Property OsType = new Property(15, Integer.class, "osType", false, "OS_TYPE");
        public final static Property ReadyToPush = new Property(16, Boolean.class, "readyToPush", false, "READY_TO_PUSH");
        public final static Property MediaPlayed = new Property(17, Boolean.class, "mediaPlayed", false, "MEDIA_PLAYED");
        public final static Property SendStatus = new Property(18, Boolean.class, "sendStatus", false, "SEND_STATUS");
        public final static Property MediaUrl = new Property(19, String.class, "mediaUrl", false, "MEDIA_URL");
    }


    public PersonMessageDao(DaoConfig config) {
        super(config);
    }
    
    public PersonMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and its index. With ifNotExists true,
        // calling this on a schema that already exists does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in Property ordinal order. The NOT NULL columns (USER_ID,
        // MSG_TYPE, FRIEND_UID, TIMESTAMP, SVR_MSG_ID, TO_USER_ID) are exactly the ones bindValues
        // binds without a null check. The composite index that follows serves lookups filtering on
        // USER_ID, or USER_ID then FRIEND_UID, in that leading-column order.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"MSG\" TEXT," + // 2: msg
                "\"MSG_META\" TEXT," + // 3: msgMeta
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 4: msgType
                "\"FRIEND_UID\" TEXT NOT NULL ," + // 5: friendUid
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 6: timestamp
                "\"SVR_MSG_ID\" TEXT NOT NULL ," + // 7: svrMsgId
                "\"FROM_SVR_MSG_ID\" TEXT," + // 8: fromSvrMsgId
                "\"SYNC\" INTEGER," + // 9: sync
                "\"RESEND\" INTEGER," + // 10: resend
                "\"TO_USER_ID\" TEXT NOT NULL ," + // 11: toUserId
                "\"FROM_USER_NAME\" TEXT," + // 12: fromUserName
                "\"FROM_EQUIPMENT\" TEXT," + // 13: fromEquipment
                "\"EXTRA\" INTEGER," + // 14: extra
                "\"OS_TYPE\" INTEGER," + // 15: osType
                "\"READY_TO_PUSH\" INTEGER," + // 16: readyToPush
                "\"MEDIA_PLAYED\" INTEGER," + // 17: mediaPlayed
                "\"SEND_STATUS\" INTEGER," + // 18: sendStatus
                "\"MEDIA_URL\" TEXT);"); // 19: mediaUrl
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PERSON_MESSAGE_USER_ID_FRIEND_UID_TO_USER_ID " +
                "ON PERSON_MESSAGE" +
                " (\"USER_ID\",\"FRIEND_UID\",\"TO_USER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite drops its index along with it. Without ifExists,
        // dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity. Parameters count from 1, so the field
     * with ordinal n goes to parameter n+1; for example mediaUrl, ordinal 19, goes to parameter
     * 20.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonMessage entity) {
        // Resets every parameter to NULL first. Null fields are simply skipped below, and without
        // this reset the statement would keep the value bound for the previous entity in those
        // slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL. On insert, SQLite then assigns a new rowid, which
        // updateKeyAfterInsert writes back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // USER_ID is NOT NULL and is bound with no check, so the entity must carry a non-null
        // userId.
        stmt.bindString(2, entity.getUserId());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
 
        String msgMeta = entity.getMsgMeta();
        if (msgMeta != null) {
            stmt.bindString(4, msgMeta);
        }
        // msgType and timestamp are primitives and always have a value. friendUid and svrMsgId,
        // like userId, must be non-null.
        stmt.bindLong(5, entity.getMsgType());
        stmt.bindString(6, entity.getFriendUid());
        stmt.bindLong(7, entity.getTimestamp());
        stmt.bindString(8, entity.getSvrMsgId());
 
        String fromSvrMsgId = entity.getFromSvrMsgId();
        if (fromSvrMsgId != null) {
            stmt.bindString(9, fromSvrMsgId);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true is stored as 1 and false as 0; readEntity reverses this with getShort != 0.
            stmt.bindLong(10, sync ? 1L: 0L);
        }
 
        Boolean resend = entity.getResend();
        if (resend != null) {
            stmt.bindLong(11, resend ? 1L: 0L);
        }
        // toUserId is the last NOT NULL string column and is also bound unchecked.
        stmt.bindString(12, entity.getToUserId());
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(13, fromUserName);
        }
 
        String fromEquipment = entity.getFromEquipment();
        if (fromEquipment != null) {
            stmt.bindString(14, fromEquipment);
        }
 
        Integer extra = entity.getExtra();
        if (extra != null) {
            stmt.bindLong(15, extra);
        }
 
        Integer osType = entity.getOsType();
        if (osType != null) {
            stmt.bindLong(16, osType);
        }
 
        Boolean readyToPush = entity.getReadyToPush();
        if (readyToPush != null) {
            stmt.bindLong(17, readyToPush ? 1L: 0L);
        }
 
        Boolean mediaPlayed = entity.getMediaPlayed();
        if (mediaPlayed != null) {
            stmt.bindLong(18, mediaPlayed ? 1L: 0L);
        }
 
        Boolean sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(19, sendStatus ? 1L: 0L);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(20, mediaUrl);
        }
    }

    /**
     * Binds the same values in the same slots as the DatabaseStatement overload, but to the
     * platform SQLiteStatement. Both overloads must change together whenever a column is added or
     * reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserId());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
 
        String msgMeta = entity.getMsgMeta();
        if (msgMeta != null) {
            stmt.bindString(4, msgMeta);
        }
        stmt.bindLong(5, entity.getMsgType());
        stmt.bindString(6, entity.getFriendUid());
        stmt.bindLong(7, entity.getTimestamp());
        stmt.bindString(8, entity.getSvrMsgId());
 
        String fromSvrMsgId = entity.getFromSvrMsgId();
        if (fromSvrMsgId != null) {
            stmt.bindString(9, fromSvrMsgId);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(10, sync ? 1L: 0L);
        }
 
        Boolean resend = entity.getResend();
        if (resend != null) {
            stmt.bindLong(11, resend ? 1L: 0L);
        }
        stmt.bindString(12, entity.getToUserId());
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(13, fromUserName);
        }
 
        String fromEquipment = entity.getFromEquipment();
        if (fromEquipment != null) {
            stmt.bindString(14, fromEquipment);
        }
 
        Integer extra = entity.getExtra();
        if (extra != null) {
            stmt.bindLong(15, extra);
        }
 
        Integer osType = entity.getOsType();
        if (osType != null) {
            stmt.bindLong(16, osType);
        }
 
        Boolean readyToPush = entity.getReadyToPush();
        if (readyToPush != null) {
            stmt.bindLong(17, readyToPush ? 1L: 0L);
        }
 
        Boolean mediaPlayed = entity.getMediaPlayed();
        if (mediaPlayed != null) {
            stmt.bindLong(18, mediaPlayed ? 1L: 0L);
        }
 
        Boolean sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(19, sendStatus ? 1L: 0L);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(20, mediaUrl);
        }
    }

    /**
     * Reads only the key column at offset. The isNull check turns a NULL _id into a null key
     * instead of reading it as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 20 consecutive columns starting at offset. Offset 0 reads columns 0
     * to 19; offset 20 would read the same columns placed after 20 other columns in a row.
     */
    @Override
    public PersonMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, which equals the column order. NOT NULL
        // columns are read directly, while nullable ones go through isNull first.
        PersonMessage entity = new PersonMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgMeta
            cursor.getInt(offset + 4), // msgType
            cursor.getString(offset + 5), // friendUid
            cursor.getLong(offset + 6), // timestamp
            cursor.getString(offset + 7), // svrMsgId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromSvrMsgId
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // sync
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // resend
            cursor.getString(offset + 11), // toUserId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fromUserName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fromEquipment
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // extra
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // osType
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // readyToPush
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // mediaPlayed
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // sendStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // mediaUrl
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets and
     * conversions as the constructor form. The two readEntity methods must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, PersonMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgMeta(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.getInt(offset + 4));
        entity.setFriendUid(cursor.getString(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setSvrMsgId(cursor.getString(offset + 7));
        entity.setFromSvrMsgId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSync(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setResend(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setToUserId(cursor.getString(offset + 11));
        entity.setFromUserName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFromEquipment(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtra(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOsType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setReadyToPush(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setMediaPlayed(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setSendStatus(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setMediaUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * Receives the rowid SQLite returned for the insert. Because "_id" is the rowid alias, that
     * number is the key, and storing it in the entity links the object to its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(PersonMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity yields a null key, and so does an entity whose id has not been set
     * yet.
     */
    @Override
    public Long getKey(PersonMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getId() directly, so the entity passed in must not be null.
     */
    @Override
    public boolean hasKey(PersonMessage entity) {
        return entity.getId() != null;
    }

    /**
     * Returns the fixed answer true for AbstractDao; no entity state is consulted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
