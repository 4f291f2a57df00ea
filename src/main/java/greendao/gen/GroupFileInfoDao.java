/*
 * Maps GroupFileInfo objects to the GROUP_FILE_INFO SQLite table for greenDAO's AbstractDao, which
 * runs the inserts, updates, loads and queries and calls the hooks defined here. createTable and
 * dropTable manage the schema. bindValues copies entity fields into a prepared statement,
 * readEntity and readKey copy a cursor row back, and updateKeyAfterInsert stores the generated key
 * in the entity. All of them share one column order: property ordinal n sits at bind index n+1 and
 * at cursor position offset+n, so adding or moving a column means changing Properties, createTable
 * and every bind and read method together.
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
 * DAO for table "GROUP_FILE_INFO".
*/
public class GroupFileInfoDao extends AbstractDao<GroupFileInfo, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_FILE_INFO";

    /**
     * Properties of entity GroupFileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column _id. Each ordinal must equal the
         * column's position in createTable, because readEntity reads columns by position rather
         * than by name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecId = new Property(1, String.class, "recId", false, "REC_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
        public final static Property FromUserId = new Property(4, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property FileStatus = new Property(5, String.class, "fileStatus", false, "FILE_STATUS");
        public final static Property FileTime = new Property(6, Long.class, "fileTime", false, "FILE_TIME");
    }


    public GroupFileInfoDao(DaoConfig config) {
        super(config);
    }

    public GroupFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "GROUP_FILE_INFO"
        // (...), so calling it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting NULL there makes SQLite
        // assign a fresh row id that does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_FILE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REC_ID\" TEXT," + // 1: recId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"GROUP_ID\" TEXT," + // 3: groupId
                "\"FROM_USER_ID\" TEXT," + // 4: fromUserId
                "\"FILE_STATUS\" TEXT," + // 5: fileStatus
                "\"FILE_TIME\" INTEGER);"); // 6: fileTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the drop fails when the table is absent; with ifExists true that case
        // is harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_FILE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupFileInfo entity) {
        // The statement is reused and null fields are skipped below, so clearing first makes every
        // unbound parameter NULL. Otherwise an entity with a null recId, inserted after one with
        // recId "a", would store "a" again.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and so stores NULL in _id, which lets SQLite pick the key.
            stmt.bindLong(1, id);
        }
        String recId = entity.getRecId();
        if (recId != null) {
            stmt.bindString(2, recId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(5, fromUserId);
        }
        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(6, fileStatus);
        }
        Long fileTime = entity.getFileTime();
        if (fileTime != null) {
            stmt.bindLong(7, fileTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupFileInfo entity) {
        // Same binding as the DatabaseStatement overload, but for Android's own statement type;
        // the two bodies must be changed together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String recId = entity.getRecId();
        if (recId != null) {
            stmt.bindString(2, recId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(5, fromUserId);
        }
        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(6, fileStatus);
        }
        Long fileTime = entity.getFileTime();
        if (fileTime != null) {
            stmt.bindLong(7, fileTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupFileInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start, so the same code can read a row in which
        // other columns come first. For example, with offset 3, recId is read from column 4.
        GroupFileInfo entity = new GroupFileInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileStatus
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // fileTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupFileInfo entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(GroupFileInfo entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Storing it lets later update or
        // delete calls on this object find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupFileInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupFileInfo entity) {
        // Reads entity directly, so the argument must not be null, whereas getKey returns null for
        // a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
