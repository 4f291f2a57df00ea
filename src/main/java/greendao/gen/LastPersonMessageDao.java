/*
 * Maps LastPersonMessage objects to rows of the LAST_PERSON_MESSAGE SQLite table for greenDAO's
 * AbstractDao, which drives inserts, updates, queries and key handling through the hooks
 * overridden here. createTable and dropTable manage the schema, the two bindValues methods write
 * an entity into a prepared statement, and readKey and the readEntity methods rebuild data from a
 * cursor. All of them share one fixed column order given by the ordinals in Properties: a column
 * with ordinal n is bound at statement index n + 1 and read at cursor column offset + n.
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
 * DAO for table "LAST_PERSON_MESSAGE".
*/
public class LastPersonMessageDao extends AbstractDao<LastPersonMessage, Long> {

    /**
     * Table name as used in queries; the create, drop and index statements spell the name out
     * rather than using this constant, so a rename must change all of them.
     */
    public static final String TABLENAME = "LAST_PERSON_MESSAGE";

    /**
     * Properties of entity LastPersonMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal must equal the column's position in CREATE TABLE and in the entity
         * constructor. Id is the only primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        public final static Property MsgMeta = new Property(3, String.class, "msgMeta", false, "MSG_META");
        /**
         * Declared as int.class and backed by a NOT NULL column, like Timestamp below, so a query
         * on this column never meets NULL.
         */
        public final static Property MsgType = new Property(4, int.class, "msgType", false, "MSG_TYPE");
        public final static Property FriendUid = new Property(5, String.class, "friendUid", false, "FRIEND_UID");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SvrMsgId = new Property(7, String.class, "svrMsgId", false, "SVR_MSG_ID");
        public final static Property FromSvrMsgId = new Property(8, String.class, "fromSvrMsgId", false, "FROM_SVR_MSG_ID");
        /**
         * Boolean properties live in INTEGER columns that hold 1, 0, or NULL when the field is
         * null.
         */
        public final static Property Sync = new Property(9, Boolean.class, "sync", false, "SYNC");
        public final static Property Resend = new Property(10, Boolean.class, "resend", false, "RESEND");
        public final static Property ToUserId = new Property(11, String.class, "toUserId", false, "TO_USER_ID");
        public final static Property FromUserName = new Property(12, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property FromEquipment = new Property(13, String.class, "fromEquipment", false, "FROM_EQUIPMENT");
        public final static Property Extra = new Property(14, Integer.class, "extra", false, "EXTRA");
        public final static Property OsType = new Property(15, Integer.class, "osType", false, "OS_TYPE");
        public final static Property ReadyToPush = new Property(16, Boolean.class, "readyToPush", false, "READY_TO_PUSH");
        public final static Property MediaPlayed = new Property(17, Boolean.class, "mediaPlayed", false, "MEDIA_PLAYED");
        public final static Property SendStatus = new Property(18, Boolean.class, "sendStatus", false, "SEND_STATUS");
        public final static Property MediaUrl = new Property(19, String.class, "mediaUrl", false, "MEDIA_URL");
    }


    /**
     * Both constructors hand the configuration to AbstractDao; the second also links this DAO to a
     * DaoSession.
     */
    public LastPersonMessageDao(DaoConfig config) {
        super(config);
    }
    
    public LastPersonMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its index use IF NOT EXISTS, so running this
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and fills in a new value
        // when NULL is inserted. The NOT NULL columns match the fields bound without a null check.
        // The composite index that follows helps lookups on USER_ID alone, on USER_ID with
        // FRIEND_UID, or on all three columns, by SQLite's left-prefix rule.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_PERSON_MESSAGE\" (" + //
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
        db.execSQL("CREATE INDEX " + constraint + "IDX_LAST_PERSON_MESSAGE_USER_ID_FRIEND_UID_TO_USER_ID ON LAST_PERSON_MESSAGE" +
                " (\"USER_ID\",\"FRIEND_UID\",\"TO_USER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQL error; dropping the
        // table also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_PERSON_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Used for inserts and updates. greenDAO reuses cached statements, so clearBindings must come
     * first: any nullable field left unbound then goes in as NULL instead of a value from the
     * previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LastPersonMessage entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a new row id; an id that is set is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check here, since userId, friendUid, svrMsgId and toUserId are NOT NULL columns
        // and must be set on the entity before it is written.
        stmt.bindString(2, entity.getUserId());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
 
        String msgMeta = entity.getMsgMeta();
        if (msgMeta != null) {
            stmt.bindString(4, msgMeta);
        }
        // Primitive fields are always bound, so an unset msgType or timestamp is written as 0.
        stmt.bindLong(5, entity.getMsgType());
        stmt.bindString(6, entity.getFriendUid());
        stmt.bindLong(7, entity.getTimestamp());
        stmt.bindString(8, entity.getSvrMsgId());
 
        String fromSvrMsgId = entity.getFromSvrMsgId();
        if (fromSvrMsgId != null) {
            stmt.bindString(9, fromSvrMsgId);
        }
 
        // Booleans become 1L or 0L; for example, sync = false binds 0 at index 10 (ordinal 9), and
        // readEntity turns that 0 back into false.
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
 
        // Integer values widen to long for binding, and a null leaves the column NULL.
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
 
        // mediaUrl has ordinal 19, so it is the last parameter, at index 20.
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(20, mediaUrl);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly; the two must stay identical or the stored row would depend on which statement type
     * AbstractDao uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LastPersonMessage entity) {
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
     * The key is this entity's first column, so it sits at the offset itself; a NULL there gives
     * null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LastPersonMessage readEntity(Cursor cursor, int offset) {
        // offset is the cursor column that holds this entity's first column; with offset 0 the
        // columns are read in table order, and with offset 5, id comes from column 5 and mediaUrl
        // from column 24. Nullable columns are tested with isNull first so that NULL comes back as
        // null and not as a number or false.
        LastPersonMessage entity = new LastPersonMessage( //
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LastPersonMessage entity, int offset) {
        // Overwrites every field of an existing instance from the same column layout, nulls
        // included, so nothing of its earlier state survives; any change to one readEntity must be
        // made in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgMeta(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.getInt(offset + 4));
        entity.setFriendUid(cursor.getString(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setSvrMsgId(cursor.getString(offset + 7));
        entity.setFromSvrMsgId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A stored value counts as true when it is nonzero, so 1 reads as true, 0 as false and
        // NULL as null.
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
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LastPersonMessage entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's key; with an INTEGER PRIMARY KEY
        // this equals the _id value, so the object can then be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LastPersonMessage entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastPersonMessage entity) {
        // Unlike getKey, this calls getId on the entity directly, so the entity must not be null;
        // an entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this table in place.
        return true;
    }
    
}
