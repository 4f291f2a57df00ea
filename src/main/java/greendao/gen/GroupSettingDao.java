/*
 * Maps GroupSetting objects to the GROUP_SETTING SQLite table for greenDAO's AbstractDao, which
 * runs the database operations and calls the hooks defined here. createTable and dropTable manage
 * the schema. bindValues writes fields into statements, readEntity and readKey read them from
 * cursors, and updateKeyAfterInsert stores the generated key. All of them share one column order,
 * ordinal n at bind index n+1 and cursor position offset+n, so any column change touches every
 * method and Properties.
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
 * DAO for table "GROUP_SETTING".
*/
public class GroupSettingDao extends AbstractDao<GroupSetting, Long> {

    public static final String TABLENAME = "GROUP_SETTING";

    /**
     * Properties of entity GroupSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id; each ordinal must equal the column's
         * position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property MessageSetting = new Property(3, Integer.class, "messageSetting", false, "MESSAGE_SETTING");
        public final static Property NewSetting = new Property(4, String.class, "newSetting", false, "NEW_SETTING");
    }


    public GroupSettingDao(DaoConfig config) {
        super(config);
    }

    public GroupSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_SETTING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"MESSAGE_SETTING\" INTEGER," + // 3: messageSetting
                "\"NEW_SETTING\" TEXT);"); // 4: newSetting
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupSetting entity) {
        // Null fields are skipped below, so clearing the reused statement first makes them NULL
        // instead of keeping the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so _id gets NULL and SQLite assigns the key.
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
        Integer messageSetting = entity.getMessageSetting();
        if (messageSetting != null) {
            // The Integer widens to long for bindLong, and readEntity reads it back with getInt.
            // Null is left unbound and stored as NULL.
            stmt.bindLong(4, messageSetting);
        }
        String newSetting = entity.getNewSetting();
        if (newSetting != null) {
            stmt.bindString(5, newSetting);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupSetting entity) {
        // Same binding as the DatabaseStatement overload, for Android's statement type; both
        // bodies must change together.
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
        Integer messageSetting = entity.getMessageSetting();
        if (messageSetting != null) {
            stmt.bindLong(4, messageSetting);
        }
        String newSetting = entity.getNewSetting();
        if (newSetting != null) {
            stmt.bindString(5, newSetting);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupSetting readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns start. For example, with offset 2, groupId
        // comes from column 4 and newSetting from column 6.
        GroupSetting entity = new GroupSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // messageSetting
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // newSetting
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupSetting entity, int offset) {
        // Refills an existing instance in place with the same column positions as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageSetting(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNewSetting(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(GroupSetting entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it lets later updates and
        // deletes find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupSetting entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupSetting entity) {
        // Reads entity directly, so it requires a non-null argument, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
