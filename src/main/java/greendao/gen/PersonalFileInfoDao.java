/*
 * Maps PersonalFileInfo objects to the PERSONAL_FILE_INFO table through greenDAO's AbstractDao,
 * keyed by the text column SVR_MSG_ID rather than a numeric rowid. createTable and dropTable
 * manage the schema. The bindValues overloads write the eight fields as parameters 1 to 8, and
 * readKey and the readEntity overloads read them back from columns offset to offset+7. The entity
 * supplies its own key, so an insert never changes it: updateKeyAfterInsert and getKey both return
 * the stored svrMsgId.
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
 * DAO for table "PERSONAL_FILE_INFO".
*/
public class PersonalFileInfoDao extends AbstractDao<PersonalFileInfo, String> {

    public static final String TABLENAME = "PERSONAL_FILE_INFO";

    /**
     * Properties of entity PersonalFileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This ID column is not the key (fourth argument false). It is a plain nullable INTEGER,
         * so it holds whatever the entity carries, null included.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property FromUserId = new Property(2, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property ToUserId = new Property(3, String.class, "toUserId", false, "TO_USER_ID");
        /**
         * The primary key, declared TEXT PRIMARY KEY NOT NULL. Two entities with the same svrMsgId
         * refer to the same row, and the value must be set before insert.
         */
        public final static Property SvrMsgId = new Property(4, String.class, "svrMsgId", true, "SVR_MSG_ID");
        public final static Property FileId = new Property(5, String.class, "fileId", false, "FILE_ID");
        public final static Property FileTime = new Property(6, Long.class, "fileTime", false, "FILE_TIME");
        /**
         * The column is named INDEX, which is an SQL keyword. createTable quotes it, and that
         * quoting is what makes it valid as a column name.
         */
        public final static Property Index = new Property(7, String.class, "index", false, "INDEX");
    }


    public PersonalFileInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PersonalFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // As with the other table, ifNotExists true leaves an existing table untouched instead of
        // failing; this table has no index to create.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only USER_ID, SVR_MSG_ID and FILE_ID are NOT NULL, matching the three strings that
        // bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSONAL_FILE_INFO\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"FROM_USER_ID\" TEXT," + // 2: fromUserId
                "\"TO_USER_ID\" TEXT," + // 3: toUserId
                "\"SVR_MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 4: svrMsgId
                "\"FILE_ID\" TEXT NOT NULL ," + // 5: fileId
                "\"FILE_TIME\" INTEGER," + // 6: fileTime
                "\"INDEX\" TEXT);"); // 7: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSONAL_FILE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Clears old bindings so that skipped null fields become NULL rather than a previous entity's
     * values. The field with ordinal n goes to parameter n+1, so index (ordinal 7) lands on
     * parameter 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonalFileInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId must be non-null, because its NOT NULL column is bound without a check.
        stmt.bindString(2, entity.getUserId());
 
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(3, fromUserId);
        }
 
        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(4, toUserId);
        }
        // svrMsgId, the key, and fileId, a NOT NULL column, are both bound unchecked and must be
        // non-null.
        stmt.bindString(5, entity.getSvrMsgId());
        stmt.bindString(6, entity.getFileId());
 
        Long fileTime = entity.getFileTime();
        if (fileTime != null) {
            stmt.bindLong(7, fileTime);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(8, index);
        }
    }

    /**
     * Binds the same slots as the DatabaseStatement overload, for SQLiteStatement; keep both
     * overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonalFileInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserId());
 
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(3, fromUserId);
        }
 
        String toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindString(4, toUserId);
        }
        stmt.bindString(5, entity.getSvrMsgId());
        stmt.bindString(6, entity.getFileId());
 
        Long fileTime = entity.getFileTime();
        if (fileTime != null) {
            stmt.bindLong(7, fileTime);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(8, index);
        }
    }

    /**
     * The key sits at offset+4, the ordinal of SvrMsgId. It is read with no isNull check because
     * the column is NOT NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 4);
    }    

    /**
     * Reads eight consecutive columns from offset into a new entity, in constructor order; columns
     * 1, 4 and 5 skip the isNull check.
     */
    @Override
    public PersonalFileInfo readEntity(Cursor cursor, int offset) {
        PersonalFileInfo entity = new PersonalFileInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toUserId
            cursor.getString(offset + 4), // svrMsgId
            cursor.getString(offset + 5), // fileId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // fileTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // index
        );
        return entity;
    }
     
    /**
     * Refills an existing entity with the same offsets and conversions as the constructor form
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, PersonalFileInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setFromUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSvrMsgId(cursor.getString(offset + 4));
        entity.setFileId(cursor.getString(offset + 5));
        entity.setFileTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIndex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The rowid SQLite returns is ignored because it is not this table's key. The key is the
     * svrMsgId the entity already held before the insert, returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(PersonalFileInfo entity, long rowId) {
        return entity.getSvrMsgId();
    }
    
    /**
     * Null-safe: a null entity yields a null key.
     */
    @Override
    public String getKey(PersonalFileInfo entity) {
        if(entity != null) {
            return entity.getSvrMsgId();
        } else {
            return null;
        }
    }

    /**
     * Every call throws UnsupportedOperationException; this DAO gives no answer to whether the key
     * is set.
     */
    @Override
    public boolean hasKey(PersonalFileInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returns the fixed answer true, as PersonMessageDao does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
