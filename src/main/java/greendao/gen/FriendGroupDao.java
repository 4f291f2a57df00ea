/*
 * Maps FriendGroup objects to the FRIEND_GROUP SQLite table for greenDAO's AbstractDao, which
 * makes the calls. It binds an entity's fields into insert and update statements, builds or
 * refreshes entities from cursor rows, and writes the new rowid back after an insert. Four things
 * must stay in step: the Properties ordinals, the column order in createTable, the bind indices
 * (ordinal plus one) and the cursor offsets (offset plus ordinal). Moving a column in only one of
 * them puts values into the wrong fields.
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
 * DAO for table "FRIEND_GROUP".
*/
public class FriendGroupDao extends AbstractDao<FriendGroup, Long> {

    public static final String TABLENAME = "FRIEND_GROUP";

    /**
     * Properties of entity FriendGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property FriendGroupId = new Property(2, String.class, "friendGroupId", false, "FRIEND_GROUP_ID");
        public final static Property FriendGroupName = new Property(3, String.class, "friendGroupName", false, "FRIEND_GROUP_NAME");
        public final static Property FriendGroupType = new Property(4, Integer.class, "friendGroupType", false, "FRIEND_GROUP_TYPE");
    }


    public FriendGroupDao(DaoConfig config) {
        super(config);
    }

    public FriendGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets setup run on every start without failing when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // On insert, a null id lets SQLite choose the row key, and AUTOINCREMENT stops it from
        // reusing the key of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"FRIEND_GROUP_ID\" TEXT," + // 2: friendGroupId
                "\"FRIEND_GROUP_NAME\" TEXT," + // 3: friendGroupName
                "\"FRIEND_GROUP_TYPE\" INTEGER);"); // 4: friendGroupType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendGroup entity) {
        // Statements are reused, so old bindings are cleared first. A null field below is then
        // skipped and stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and the insert gets a fresh key, which
        // updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String friendGroupId = entity.getFriendGroupId();
        if (friendGroupId != null) {
            stmt.bindString(3, friendGroupId);
        }
        String friendGroupName = entity.getFriendGroupName();
        if (friendGroupName != null) {
            stmt.bindString(4, friendGroupName);
        }
        Integer friendGroupType = entity.getFriendGroupType();
        if (friendGroupType != null) {
            // The Integer widens to long for binding and comes back through getInt in readEntity.
            stmt.bindLong(5, friendGroupType);
        }
    }

    /**
     * Binds the same values for the plain Android statement type, so any change to one overload
     * must also be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendGroup entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String friendGroupId = entity.getFriendGroupId();
        if (friendGroupId != null) {
            stmt.bindString(3, friendGroupId);
        }
        String friendGroupName = entity.getFriendGroupName();
        if (friendGroupName != null) {
            stmt.bindString(4, friendGroupName);
        }
        Integer friendGroupType = entity.getFriendGroupType();
        if (friendGroupType != null) {
            stmt.bindLong(5, friendGroupType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset skips the columns that come before this entity's columns. For example, with
        // offset 3 the key is read from cursor column 3 and userId from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendGroup readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so a NULL column becomes a null field instead of
        // whatever number getLong or getInt returns for it.
        FriendGroup entity = new FriendGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // friendGroupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // friendGroupName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // friendGroupType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendGroup entity, int offset) {
        // Overwrites every field of an existing object in place, nulls included, using the same
        // column layout as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriendGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFriendGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFriendGroupType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(FriendGroup entity, long rowId) {
        // Keeps the object in step with its new row, so a later update or delete of this object
        // reaches that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendGroup entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendGroup entity) {
        // Unlike getKey, this throws NullPointerException when the entity is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that stored rows of this entity may be changed by update.
        return true;
    }

}
