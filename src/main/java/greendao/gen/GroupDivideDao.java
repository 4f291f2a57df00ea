/*
 * Maps GroupDivide objects to the GROUP_DIVIDE table for greenDAO's AbstractDao. Entity fields are
 * bound into insert and update statements, rows are read back into new or existing objects, and
 * the new rowid is copied into the object after an insert. The column order is id,
 * GROUP_DIVIDE_ID, GROUP_DIVIDE_NAME, USER_ID, GROUP_DIVIDE_TYPE. The Properties ordinals,
 * createTable, the bind indices and the cursor offsets all depend on that order.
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
 * DAO for table "GROUP_DIVIDE".
*/
public class GroupDivideDao extends AbstractDao<GroupDivide, Long> {

    public static final String TABLENAME = "GROUP_DIVIDE";

    /**
     * Properties of entity GroupDivide.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupDivideId = new Property(1, String.class, "groupDivideId", false, "GROUP_DIVIDE_ID");
        public final static Property GroupDivideName = new Property(2, String.class, "groupDivideName", false, "GROUP_DIVIDE_NAME");
        /**
         * USER_ID sits at ordinal 3 here, unlike ordinal 1 in the friend tables, so its bind index
         * is 4 and its cursor column is offset plus 3.
         */
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property GroupDivideType = new Property(4, Integer.class, "groupDivideType", false, "GROUP_DIVIDE_TYPE");
    }


    public GroupDivideDao(DaoConfig config) {
        super(config);
    }

    public GroupDivideDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True makes the statement a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A null id on insert lets SQLite choose the key, and AUTOINCREMENT keeps keys of deleted
        // rows from coming back.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_DIVIDE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_DIVIDE_ID\" TEXT," + // 1: groupDivideId
                "\"GROUP_DIVIDE_NAME\" TEXT," + // 2: groupDivideName
                "\"USER_ID\" TEXT," + // 3: userId
                "\"GROUP_DIVIDE_TYPE\" INTEGER);"); // 4: groupDivideType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_DIVIDE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupDivide entity) {
        // The reused statement is cleared so that fields skipped below as null are bound as NULL
        // rather than left over from the last entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and the insert gets a new key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String groupDivideId = entity.getGroupDivideId();
        if (groupDivideId != null) {
            stmt.bindString(2, groupDivideId);
        }
        String groupDivideName = entity.getGroupDivideName();
        if (groupDivideName != null) {
            stmt.bindString(3, groupDivideName);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        Integer groupDivideType = entity.getGroupDivideType();
        if (groupDivideType != null) {
            // The Integer is widened to long; readEntity reads it back with getInt.
            stmt.bindLong(5, groupDivideType);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the plain Android statement; a change to one
     * binding must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupDivide entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String groupDivideId = entity.getGroupDivideId();
        if (groupDivideId != null) {
            stmt.bindString(2, groupDivideId);
        }
        String groupDivideName = entity.getGroupDivideName();
        if (groupDivideName != null) {
            stmt.bindString(3, groupDivideName);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        Integer groupDivideType = entity.getGroupDivideType();
        if (groupDivideType != null) {
            stmt.bindLong(5, groupDivideType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the first column of this entity within the row. For example,
        // with offset 0 it reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupDivide readEntity(Cursor cursor, int offset) {
        // Reads five columns from offset on, and each NULL check keeps a missing value null
        // instead of a number from getLong or getInt.
        GroupDivide entity = new GroupDivide( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupDivideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupDivideName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // groupDivideType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupDivide entity, int offset) {
        // Refreshes an existing object in place, overwriting all five fields, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupDivideId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupDivideName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupDivideType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(GroupDivide entity, long rowId) {
        // Writes the insert's rowid into the object so that later updates and deletes reach this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupDivide entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupDivide entity) {
        // A null entity here throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao run updates for stored rows of this entity.
        return true;
    }

}
