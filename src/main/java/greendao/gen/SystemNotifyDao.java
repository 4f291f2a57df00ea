/*
 * Maps SystemNotify objects to and from SYSTEM_NOTIFY through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. Both bindValues overloads write statement parameters 1 to 9,
 * and both readEntity methods read cursor columns offset to offset+8, all in the order given by
 * Properties. Nullable fields are bound only when set and read back as null from NULL columns,
 * while addTime, updateTime and processed are always written and read. After an insert,
 * updateKeyAfterInsert stores SQLite's row id as the entity's id.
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
 * DAO for table "SYSTEM_NOTIFY".
*/
public class SystemNotifyDao extends AbstractDao<SystemNotify, Long> {

    public static final String TABLENAME = "SYSTEM_NOTIFY";

    /**
     * Properties of entity SystemNotify.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property at ordinal 0, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Cmd = new Property(2, String.class, "cmd", false, "CMD");
        public final static Property ContactType = new Property(3, Long.class, "contactType", false, "CONTACT_TYPE");
        public final static Property ContactId = new Property(4, String.class, "contactId", false, "CONTACT_ID");
        /**
         * Primitive long type, matching the NOT NULL ADD_TIME column.
         */
        public final static Property AddTime = new Property(5, long.class, "addTime", false, "ADD_TIME");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Processed = new Property(7, boolean.class, "processed", false, "PROCESSED");
        public final static Property RelatedId = new Property(8, String.class, "relatedId", false, "RELATED_ID");
    }


    public SystemNotifyDao(DaoConfig config) {
        super(config);
    }

    public SystemNotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS on request, so creation against an existing schema does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NOTIFY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CMD\" TEXT," + // 2: cmd
                "\"CONTACT_TYPE\" INTEGER," + // 3: contactType
                "\"CONTACT_ID\" TEXT," + // 4: contactId
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 5: addTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 6: updateTime
                "\"PROCESSED\" INTEGER NOT NULL ," + // 7: processed
                "\"RELATED_ID\" TEXT);"); // 8: relatedId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTIFY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNotify entity) {
        // Cleared first so that fields skipped below because they are null end up NULL rather than
        // keeping the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(3, cmd);
        }
        Long contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindLong(4, contactType);
        }
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(5, contactId);
        }
        // Bound without a null check because the getters return primitives; an unset time is
        // stored as 0.
        stmt.bindLong(6, entity.getAddTime());
        stmt.bindLong(7, entity.getUpdateTime());
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getProcessed() ? 1L: 0L);
        String relatedId = entity.getRelatedId();
        if (relatedId != null) {
            stmt.bindString(9, relatedId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNotify entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(3, cmd);
        }
        Long contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindLong(4, contactType);
        }
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(5, contactId);
        }
        stmt.bindLong(6, entity.getAddTime());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getProcessed() ? 1L: 0L);
        String relatedId = entity.getRelatedId();
        if (relatedId != null) {
            stmt.bindString(9, relatedId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id is read as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemNotify readEntity(Cursor cursor, int offset) {
        // Builds from columns offset to offset+8. For example, with offset 0, addTime is column 5
        // and processed is column 7.
        SystemNotify entity = new SystemNotify( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cmd
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // contactType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactId
            cursor.getLong(offset + 5), // addTime
            cursor.getLong(offset + 6), // updateTime
            cursor.getShort(offset + 7) != 0, // processed
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // relatedId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemNotify entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCmd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactType(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setContactId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The primitive columns are read without isNull checks; the NOT NULL schema means a stored
        // row has values in them.
        entity.setAddTime(cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        // Any nonzero value reads as true.
        entity.setProcessed(cursor.getShort(offset + 7) != 0);
        entity.setRelatedId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(SystemNotify entity, long rowId) {
        // For an INTEGER PRIMARY KEY, the row id is the _id value, so storing it makes the entity
        // match its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemNotify entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemNotify entity) {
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
