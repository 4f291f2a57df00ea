/*
 * Maps UploadFile objects to and from UPLOAD_FILE through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. Both bindValues overloads write parameters 1 to 7, and both
 * readEntity methods read columns offset to offset+6, all in the order of Properties. No column
 * other than the key has a constraint, so every field is bound only when non-null and read back as
 * null from NULL. updateKeyAfterInsert copies SQLite's row id into the entity after each insert,
 * giving it the id that later updates and deletes use.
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
 * DAO for table "UPLOAD_FILE".
*/
public class UploadFileDao extends AbstractDao<UploadFile, Long> {

    public static final String TABLENAME = "UPLOAD_FILE";

    /**
     * Properties of entity UploadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property at ordinal 0, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TempFileId = new Property(2, String.class, "tempFileId", false, "TEMP_FILE_ID");
        /**
         * A Long stored in an INTEGER column, or NULL when unset.
         */
        public final static Property HasUploadSize = new Property(3, Long.class, "hasUploadSize", false, "HAS_UPLOAD_SIZE");
        public final static Property DataVersion = new Property(4, String.class, "dataVersion", false, "DATA_VERSION");
        public final static Property FileStatus = new Property(5, String.class, "fileStatus", false, "FILE_STATUS");
        public final static Property FileId = new Property(6, String.class, "fileId", false, "FILE_ID");
    }


    public UploadFileDao(DaoConfig config) {
        super(config);
    }

    public UploadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS on request, so creation against an existing schema does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TEMP_FILE_ID\" TEXT," + // 2: tempFileId
                "\"HAS_UPLOAD_SIZE\" INTEGER," + // 3: hasUploadSize
                "\"DATA_VERSION\" TEXT," + // 4: dataVersion
                "\"FILE_STATUS\" TEXT," + // 5: fileStatus
                "\"FILE_ID\" TEXT);"); // 6: fileId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadFile entity) {
        // Cleared first so that null fields skipped below end up NULL instead of keeping values
        // from a previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A non-null id writes that exact _id; leaving it unbound lets SQLite generate one.
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String tempFileId = entity.getTempFileId();
        if (tempFileId != null) {
            stmt.bindString(3, tempFileId);
        }
        Long hasUploadSize = entity.getHasUploadSize();
        if (hasUploadSize != null) {
            stmt.bindLong(4, hasUploadSize);
        }
        String dataVersion = entity.getDataVersion();
        if (dataVersion != null) {
            stmt.bindString(5, dataVersion);
        }
        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(6, fileStatus);
        }
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(7, fileId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadFile entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String tempFileId = entity.getTempFileId();
        if (tempFileId != null) {
            stmt.bindString(3, tempFileId);
        }
        Long hasUploadSize = entity.getHasUploadSize();
        if (hasUploadSize != null) {
            stmt.bindLong(4, hasUploadSize);
        }
        String dataVersion = entity.getDataVersion();
        if (dataVersion != null) {
            stmt.bindString(5, dataVersion);
        }
        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(6, fileStatus);
        }
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(7, fileId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, and maps NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadFile readEntity(Cursor cursor, int offset) {
        // Builds from columns offset to offset+6. For example, with offset 4, fileId comes from
        // column 10.
        UploadFile entity = new UploadFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tempFileId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // hasUploadSize
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dataVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // fileId
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column mapping as the constructing
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, UploadFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTempFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHasUploadSize(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDataVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(UploadFile entity, long rowId) {
        // For an INTEGER PRIMARY KEY, the row id is the _id value, so storing it ties the entity
        // to its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadFile entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadFile entity) {
        // Dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the generated id back through
        // updateKeyAfterInsert.
        return true;
    }

}
