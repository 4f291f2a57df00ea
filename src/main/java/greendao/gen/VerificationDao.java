/*
 * Maps Verification objects to rows of a twelve-column SQLite table and back for the greenDAO base
 * class. bindValues writes the entity's fields into statement parameters 1 to 12. readKey and the
 * two readEntity methods read the same fields from a cursor starting at a given offset, and
 * updateKeyAfterInsert puts the row id of a fresh insert into the entity. Two columns hold
 * numbers, the key and TIMESTAMP; the rest are text. Adding or moving a column means changing the
 * Property ordinal, the CREATE TABLE order, both bind methods and both readers together.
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
 * DAO for table "VERIFICATION".
*/
public class VerificationDao extends AbstractDao<Verification, Long> {

    public static final String TABLENAME = "VERIFICATION";

    /**
     * Properties of entity Verification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's position in the table and its offset in
         * readEntity; ordinal 0 is the key, stored under _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property SrcUserId = new Property(2, String.class, "srcUserId", false, "SRC_USER_ID");
        public final static Property Uuid = new Property(3, String.class, "uuid", false, "UUID");
        public final static Property SrcFriendGroupId = new Property(4, String.class, "srcFriendGroupId", false, "SRC_FRIEND_GROUP_ID");
        public final static Property SvrMsgId = new Property(5, String.class, "svrMsgId", false, "SVR_MSG_ID");
        public final static Property Ext = new Property(6, String.class, "ext", false, "EXT");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property SrcUserName = new Property(8, String.class, "srcUserName", false, "SRC_USER_NAME");
        /**
         * The only non-key Long property; it is bound and read with the long methods, unlike its
         * String neighbours.
         */
        public final static Property Timestamp = new Property(9, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
        /**
         * The column name INDEX is an SQL keyword, which createTable can use only because it
         * double-quotes every name.
         */
        public final static Property Index = new Property(11, String.class, "index", false, "INDEX");
    }


    public VerificationDao(DaoConfig config) {
        super(config);
    }

    public VerificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, making a second call on the same database a no-op
        // rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes each column's position, from _id at 0 and STATUS at 1 up to
        // INDEX at 11, matching the Property ordinals and the readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"VERIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATUS\" TEXT," + // 1: status
                "\"SRC_USER_ID\" TEXT," + // 2: srcUserId
                "\"UUID\" TEXT," + // 3: uuid
                "\"SRC_FRIEND_GROUP_ID\" TEXT," + // 4: srcFriendGroupId
                "\"SVR_MSG_ID\" TEXT," + // 5: svrMsgId
                "\"EXT\" TEXT," + // 6: ext
                "\"USER_ID\" TEXT," + // 7: userId
                "\"SRC_USER_NAME\" TEXT," + // 8: srcUserName
                "\"TIMESTAMP\" INTEGER," + // 9: timestamp
                "\"REMARK\" TEXT," + // 10: remark
                "\"INDEX\" TEXT);"); // 11: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Verification entity) {
        // Resets all twelve parameters to NULL first, so each null field below is written as NULL
        // and nothing carries over from the last entity bound to this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // Left NULL when the id is null, so the AUTOINCREMENT key assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
        String srcUserId = entity.getSrcUserId();
        if (srcUserId != null) {
            stmt.bindString(3, srcUserId);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
        String srcFriendGroupId = entity.getSrcFriendGroupId();
        if (srcFriendGroupId != null) {
            stmt.bindString(5, srcFriendGroupId);
        }
        String svrMsgId = entity.getSvrMsgId();
        if (svrMsgId != null) {
            stmt.bindString(6, svrMsgId);
        }
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(7, ext);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        String srcUserName = entity.getSrcUserName();
        if (srcUserName != null) {
            stmt.bindString(9, srcUserName);
        }
        Long timestamp = entity.getTimestamp();
        // Parameter 10 takes a long, matching the INTEGER column; positions run one ahead of the
        // Property ordinals, so ordinal 9 binds at 10.
        if (timestamp != null) {
            stmt.bindLong(10, timestamp);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(12, index);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Verification entity) {
        // Identical binding for a raw Android statement; any change to the method above has to be
        // repeated here.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
        String srcUserId = entity.getSrcUserId();
        if (srcUserId != null) {
            stmt.bindString(3, srcUserId);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
        String srcFriendGroupId = entity.getSrcFriendGroupId();
        if (srcFriendGroupId != null) {
            stmt.bindString(5, srcFriendGroupId);
        }
        String svrMsgId = entity.getSvrMsgId();
        if (svrMsgId != null) {
            stmt.bindString(6, svrMsgId);
        }
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(7, ext);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        String srcUserName = entity.getSrcUserName();
        if (srcUserName != null) {
            stmt.bindString(9, srcUserName);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(10, timestamp);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(12, index);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Verification readEntity(Cursor cursor, int offset) {
        // Builds a new entity from twelve consecutive columns starting at offset; with offset 0
        // the id is column 0 and index is column 11. Each column is checked with isNull first,
        // since Cursor leaves getLong and getString on a NULL column to the implementation.
        Verification entity = new Verification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // srcUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uuid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // srcFriendGroupId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // svrMsgId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ext
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // srcUserName
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // timestamp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // index
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Verification entity, int offset) {
        // Refreshes an existing instance instead of making one; all twelve setters run, so a NULL
        // column clears the old value to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSrcUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSrcFriendGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSvrMsgId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSrcUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The timestamp is read with getLong, the same type it was bound with.
        entity.setTimestamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIndex(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(Verification entity, long rowId) {
        // An insert returning rowId 15 sets id to 15, so getKey returns 15 afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Verification entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Verification entity) {
        // Dereferences entity without a check, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
