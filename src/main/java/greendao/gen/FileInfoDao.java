/*
 * Maps FileInfo objects to and from the FILE_INFO SQLite table through the hooks that greenDAO's
 * AbstractDao calls. createTable and dropTable manage the schema. bindValues copies an entity into
 * a prepared statement by 1-based position, and both readEntity methods copy a cursor row back,
 * starting at a column offset. The Properties ordinals, the CREATE TABLE column order, the bind
 * positions and the cursor indices must all agree, so a column that is added or moved has to
 * change in all four.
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
 * DAO for table "FILE_INFO".
*/
public class FileInfoDao extends AbstractDao<FileInfo, Long> {

    public static final String TABLENAME = "FILE_INFO";

    /**
     * Properties of entity FileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the first column; true marks it as the primary key, stored under "_id"
         * rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileExt = new Property(1, String.class, "fileExt", false, "FILE_EXT");
        public final static Property FileId = new Property(2, String.class, "fileId", false, "FILE_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        /**
         * Primitive long, like FileInfo.fileSize and the NOT NULL column, so bindValues and
         * readEntity handle it without null checks.
         */
        public final static Property FileSize = new Property(5, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Index = new Property(6, String.class, "index", false, "INDEX");
        public final static Property FileStatus = new Property(7, String.class, "fileStatus", false, "FILE_STATUS");
    }


    public FileInfoDao(DaoConfig config) {
        super(config);
    }

    public FileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the clause is added, so a call on a database that already has the
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite choose the key when an insert leaves it NULL, which
        // happens for an entity whose id is null.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_EXT\" TEXT," + // 1: fileExt
                "\"FILE_ID\" TEXT," + // 2: fileId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 5: fileSize
                "\"INDEX\" TEXT," + // 6: index
                "\"FILE_STATUS\" TEXT);"); // 7: fileStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileInfo entity) {
        // The statement is reused between entities, so every parameter is first reset to NULL. A
        // null field is skipped below and stays NULL; without this reset it would keep the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Positions are 1-based, one above the property ordinal: id (ordinal 0) binds at 1,
            // and fileSize (ordinal 5) at 6.
            stmt.bindLong(1, id);
        }
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(2, fileExt);
        }
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(3, fileId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        stmt.bindLong(6, entity.getFileSize());
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(7, index);
        }
        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(8, fileStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileInfo entity) {
        // Same bindings as the DatabaseStatement overload, applied to an Android SQLiteStatement;
        // a change to one must be mirrored in the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(2, fileExt);
        }
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(3, fileId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        stmt.bindLong(6, entity.getFileSize());
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(7, index);
        }
        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(8, fileStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the offset itself; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FileInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 id comes from column 3
        // and fileStatus from column 10. A NULL cell becomes a null field, except FILE_SIZE, which
        // the schema keeps non-null.
        FileInfo entity = new FileInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileExt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.getLong(offset + 5), // fileSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // index
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // fileStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileInfo entity, int offset) {
        // Refreshes an existing object in place with the same mapping, overwriting every field,
        // including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileExt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.getLong(offset + 5));
        entity.setIndex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(FileInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it lets later updates or deletes
        // of this object find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileInfo entity) {
        // Unlike getKey, this needs a non-null entity; a null id means no key has been assigned
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao refresh existing objects through the three-argument readEntity.
        return true;
    }

}
