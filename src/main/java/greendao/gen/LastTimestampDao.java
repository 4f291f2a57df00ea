/*
 * Maps LastTimestamp objects to the LAST_TIMESTAMP SQLite table through greenDAO's AbstractDao.
 * Writes go entity to bindValues to a prepared statement, and reads go cursor to readEntity to
 * entity, with updateKeyAfterInsert copying the new row id back. Properties, the CREATE TABLE
 * column order, the bind indices and the cursor offsets all follow one column order (id,
 * timestamp, type, userId, contactId), so a change to any of them must be made in all of them.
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
 * DAO for table "LAST_TIMESTAMP".
*/
public class LastTimestampDao extends AbstractDao<LastTimestamp, Long> {

    public static final String TABLENAME = "LAST_TIMESTAMP";

    /**
     * Properties of entity LastTimestamp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which must match its place in createTable
         * and its cursor offset; the fourth marks the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Type = new Property(2, long.class, "type", false, "TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property ContactId = new Property(4, String.class, "contactId", false, "CONTACT_ID");
    }


    public LastTimestampDao(DaoConfig config) {
        super(config);
    }

    public LastTimestampDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL becomes CREATE TABLE IF NOT EXISTS, which is a no-op when the table is
        // already there; with false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIMESTAMP and TYPE are NOT NULL because they map to primitive longs; USER_ID and
        // CONTACT_ID may be NULL and come back as null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_TIMESTAMP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 1: timestamp
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"USER_ID\" TEXT," + // 3: userId
                "\"CONTACT_ID\" TEXT);"); // 4: contactId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_TIMESTAMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastTimestamp entity) {
        // The statement is reused for many entities, so old bindings are cleared first; otherwise
        // a null field would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns the next row id to the
        // INTEGER PRIMARY KEY AUTOINCREMENT column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive fields are always bound, so the NOT NULL columns never receive NULL; bind
        // indices are 1-based, one more than the Property ordinal.
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindLong(3, entity.getType());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(5, contactId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastTimestamp entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must bind the same indices in the same order.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindLong(3, entity.getType());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(5, contactId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so with offset 3 it is read from
        // column 3, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LastTimestamp readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, so with offset 2 the id comes from column
        // 2 and contactId from column 6; the two long columns are read without a null check
        // because the table declares them NOT NULL.
        LastTimestamp entity = new LastTimestamp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timestamp
            cursor.getLong(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // contactId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LastTimestamp entity, int offset) {
        // Sets every field of an existing instance, including nulls, so no value from its earlier
        // state survives the reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setType(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(LastTimestamp entity, long rowId) {
        // Stores the SQLite row id in the entity so later updates and deletes by key find this
        // row; for example, inserting with a null id that gets row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LastTimestamp entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastTimestamp entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
