/*
 * Maps OfficialAccountMsg objects to rows of the OFFICIAL_ACCOUNT_MSG table for greenDAO's
 * AbstractDao, which issues the SQL and calls back into the methods here. On the way into the
 * database, bindValues puts an entity's sixteen fields into statement parameters 1 to 16. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity. On the way out, readKey
 * and the two readEntity methods take the same fields from cursor columns offset+0 to offset+15.
 * Properties, createTable, both bindValues and both readEntity methods share one column order and
 * must change together.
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
 * DAO for table "OFFICIAL_ACCOUNT_MSG".
*/
public class OfficialAccountMsgDao extends AbstractDao<OfficialAccountMsg, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable write literally, since
     * neither method uses this constant.
     */
    public static final String TABLENAME = "OFFICIAL_ACCOUNT_MSG";

    /**
     * Properties of entity OfficialAccountMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its position: ordinal n is read from cursor column
         * offset+n and bound to statement parameter n+1, so Msg (ordinal 6) is read at offset+6
         * and bound at index 7. The fourth argument marks the primary key, and only Id sets it,
         * mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property OfficialAccountId = new Property(3, String.class, "officialAccountId", false, "OFFICIAL_ACCOUNT_ID");
        public final static Property SendId = new Property(4, String.class, "sendId", false, "SEND_ID");
        public final static Property MsgType = new Property(5, String.class, "msgType", false, "MSG_TYPE");
        public final static Property Msg = new Property(6, String.class, "msg", false, "MSG");
        public final static Property Meta = new Property(7, String.class, "meta", false, "META");
        /**
         * Timestamp is the only column besides _id stored as INTEGER; it is bound with bindLong
         * and read with getLong, while every other field goes through strings.
         */
        public final static Property Timestamp = new Property(8, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property FromType = new Property(9, String.class, "fromType", false, "FROM_TYPE");
        public final static Property ShowType = new Property(10, String.class, "showType", false, "SHOW_TYPE");
        public final static Property SvrMsgId = new Property(11, String.class, "svrMsgId", false, "SVR_MSG_ID");
        public final static Property FromUserId = new Property(12, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
        /**
         * INDEX is an SQL keyword; it works as a column name here only because createTable
         * double-quotes every column name.
         */
        public final static Property Index = new Property(14, String.class, "index", false, "INDEX");
        public final static Property Head = new Property(15, String.class, "head", false, "HEAD");
    }


    /**
     * Builds the DAO from the config alone, with no session handed to AbstractDao.
     */
    public OfficialAccountMsgDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to AbstractDao together with the config.
     */
    public OfficialAccountMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op for an existing table; without it,
        // creating a table that already exists makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties order. Declaring _id as INTEGER PRIMARY KEY
        // AUTOINCREMENT lets SQLite pick a new, never-reused id when an insert leaves it NULL. No
        // other column has a constraint, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFICIAL_ACCOUNT_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"STATUS\" TEXT," + // 2: status
                "\"OFFICIAL_ACCOUNT_ID\" TEXT," + // 3: officialAccountId
                "\"SEND_ID\" TEXT," + // 4: sendId
                "\"MSG_TYPE\" TEXT," + // 5: msgType
                "\"MSG\" TEXT," + // 6: msg
                "\"META\" TEXT," + // 7: meta
                "\"TIMESTAMP\" INTEGER," + // 8: timestamp
                "\"FROM_TYPE\" TEXT," + // 9: fromType
                "\"SHOW_TYPE\" TEXT," + // 10: showType
                "\"SVR_MSG_ID\" TEXT," + // 11: svrMsgId
                "\"FROM_USER_ID\" TEXT," + // 12: fromUserId
                "\"TITLE\" TEXT," + // 13: title
                "\"INDEX\" TEXT," + // 14: index
                "\"HEAD\" TEXT);"); // 15: head
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table succeeds silently; without it SQLite reports an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFICIAL_ACCOUNT_MSG\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database abstraction.
     * The SQLiteStatement overload below does the same on a raw Android statement, so both must
     * keep identical parameter numbers.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OfficialAccountMsg entity) {
        // Resets every parameter to NULL, so a null field, which is skipped below, stores NULL
        // instead of a value left from an earlier binding on this statement.
        stmt.clearBindings();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a fresh _id that
        // updateKeyAfterInsert then writes back to the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
        String officialAccountId = entity.getOfficialAccountId();
        if (officialAccountId != null) {
            stmt.bindString(4, officialAccountId);
        }
        String sendId = entity.getSendId();
        if (sendId != null) {
            stmt.bindString(5, sendId);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
        String meta = entity.getMeta();
        if (meta != null) {
            stmt.bindString(8, meta);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(9, timestamp);
        }
        String fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindString(10, fromType);
        }
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(11, showType);
        }
        String svrMsgId = entity.getSvrMsgId();
        if (svrMsgId != null) {
            stmt.bindString(12, svrMsgId);
        }
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(13, fromUserId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(15, index);
        }
        // head is the last of 16 parameters. A new field must be appended with the next index
        // here, in the other bindValues, in both readEntity methods and in createTable.
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(16, head);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, applied to Android's SQLiteStatement; any
     * change above must be mirrored here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OfficialAccountMsg entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
        String officialAccountId = entity.getOfficialAccountId();
        if (officialAccountId != null) {
            stmt.bindString(4, officialAccountId);
        }
        String sendId = entity.getSendId();
        if (sendId != null) {
            stmt.bindString(5, sendId);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
        String meta = entity.getMeta();
        if (meta != null) {
            stmt.bindString(8, meta);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(9, timestamp);
        }
        String fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindString(10, fromType);
        }
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(11, showType);
        }
        String svrMsgId = entity.getSvrMsgId();
        if (svrMsgId != null) {
            stmt.bindString(12, svrMsgId);
        }
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(13, fromUserId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(15, index);
        }
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(16, head);
        }
    }

    /**
     * Returns only the _id found at offset+0, or null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from 16 consecutive cursor columns starting at offset, so the same code
     * serves rows where this table's columns do not begin at column 0. For example, with offset 4,
     * id comes from column 4 and head from column 19. Each NULL column becomes a null field.
     */
    @Override
    public OfficialAccountMsg readEntity(Cursor cursor, int offset) {
        OfficialAccountMsg entity = new OfficialAccountMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // officialAccountId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sendId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // meta
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // timestamp
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fromType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // showType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // svrMsgId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fromUserId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // index
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // head
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns that readEntity(Cursor,
     * int) uses, so the two methods must read identical offsets. A NULL column clears its field to
     * null rather than keeping the old value.
     */
    @Override
    public void readEntity(Cursor cursor, OfficialAccountMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOfficialAccountId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSendId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeta(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimestamp(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFromType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSvrMsgId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFromUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIndex(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHead(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }

    /**
     * Called after an insert with the row id SQLite assigned. Storing it in the entity gives the
     * entity a key for later updates and deletes, and the same value is returned as that key.
     */
    @Override
    protected final Long updateKeyAfterInsert(OfficialAccountMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of an exception, and an entity not yet inserted,
     * whose id is null, also yields null.
     */
    @Override
    public Long getKey(OfficialAccountMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so callers must pass a non-null entity;
     * true means the entity already carries an id.
     */
    @Override
    public boolean hasKey(OfficialAccountMsg entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true; the entity has a setter for every column, which the in-place readEntity
     * overload relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
