/*
 * Maps FriendRelationship objects to the FRIEND_RELATIONSHIP table for greenDAO's AbstractDao.
 * Entity fields go into insert and update statements through bindValues, and cursor rows come back
 * through readEntity. After an insert, updateKeyAfterInsert stores the new rowid in the object.
 * The Properties ordinals, the CREATE TABLE column order, the bind indices and the cursor offsets
 * all follow the same four-column order and must change together.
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
 * DAO for table "FRIEND_RELATIONSHIP".
*/
public class FriendRelationshipDao extends AbstractDao<FriendRelationship, Long> {

    public static final String TABLENAME = "FRIEND_RELATIONSHIP";

    /**
     * Properties of entity FriendRelationship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, stored in _id; the other three columns are plain TEXT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property FriendUserId = new Property(2, String.class, "friendUserId", false, "FRIEND_USER_ID");
        public final static Property FriendGroupId = new Property(3, String.class, "friendGroupId", false, "FRIEND_GROUP_ID");
    }


    public FriendRelationshipDao(DaoConfig config) {
        super(config);
    }

    public FriendRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The TEXT columns have no NOT NULL or UNIQUE constraint, so the same pair of user ids can
        // be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_RELATIONSHIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"FRIEND_USER_ID\" TEXT," + // 2: friendUserId
                "\"FRIEND_GROUP_ID\" TEXT);"); // 3: friendGroupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_RELATIONSHIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendRelationship entity) {
        // Clearing first matters because the statement is reused: a field skipped below as null
        // must be bound as NULL, not as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String friendUserId = entity.getFriendUserId();
        if (friendUserId != null) {
            stmt.bindString(3, friendUserId);
        }
        String friendGroupId = entity.getFriendGroupId();
        if (friendGroupId != null) {
            stmt.bindString(4, friendGroupId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement; keep the
     * two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendRelationship entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String friendUserId = entity.getFriendUserId();
        if (friendUserId != null) {
            stmt.bindString(3, friendUserId);
        }
        String friendGroupId = entity.getFriendGroupId();
        if (friendGroupId != null) {
            stmt.bindString(4, friendGroupId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which begin at offset within the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendRelationship readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset plus 3, turning each NULL into a null field.
        FriendRelationship entity = new FriendRelationship( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // friendUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // friendGroupId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendRelationship entity, int offset) {
        // Overwrites all four fields of an existing object from the cursor, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriendUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFriendGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(FriendRelationship entity, long rowId) {
        // Copies the rowid from the insert into the object, so it now counts as having a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendRelationship entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendRelationship entity) {
        // Throws NullPointerException on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update stored rows of this entity.
        return true;
    }

}
