/*
 * Maps ScheduleShowDate objects to and from rows of the SQLite table SCHEDULE_SHOW_DATE for
 * greenDAO's AbstractDao. The Properties ordinals, the createTable column list, the bind indexes
 * and the cursor offsets all follow one order (id, userId, svrId, showDate), so a change to one
 * must be made in all. A null id is left unbound on insert, SQLite chooses the row id, and
 * updateKeyAfterInsert stores it back into the entity.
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
 * DAO for table "SCHEDULE_SHOW_DATE".
*/
public class ScheduleShowDateDao extends AbstractDao<ScheduleShowDate, Long> {

    public static final String TABLENAME = "SCHEDULE_SHOW_DATE";

    /**
     * Properties of entity ScheduleShowDate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SvrId = new Property(2, String.class, "svrId", false, "SVR_ID");
        public final static Property ShowDate = new Property(3, String.class, "showDate", false, "SHOW_DATE");
    }


    public ScheduleShowDateDao(DaoConfig config) {
        super(config);
    }

    public ScheduleShowDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is plain TEXT without NOT NULL, so any of the three values may
        // be stored as NULL. With ifNotExists true, the statement becomes CREATE TABLE IF NOT
        // EXISTS and does nothing on an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_SHOW_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SVR_ID\" TEXT," + // 2: svrId
                "\"SHOW_DATE\" TEXT);"); // 3: showDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and all its rows; ifExists true avoids an error when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_SHOW_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleShowDate entity) {
        // Cleared first so that a field skipped as null ends up NULL, instead of keeping a value
        // bound by an earlier use of the statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // Bind indexes are ordinal plus one, since SQLite parameters start at 1: id goes to 1 and
        // showDate, ordinal 3, goes to 4.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String svrId = entity.getSvrId();
        if (svrId != null) {
            stmt.bindString(3, svrId);
        }
        String showDate = entity.getShowDate();
        if (showDate != null) {
            stmt.bindString(4, showDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleShowDate entity) {
        // Same bindings through Android's SQLiteStatement; keep it in step with the overload
        // above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String svrId = entity.getSvrId();
        if (svrId != null) {
            stmt.bindString(3, svrId);
        }
        String showDate = entity.getShowDate();
        if (showDate != null) {
            stmt.bindString(4, showDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScheduleShowDate readEntity(Cursor cursor, int offset) {
        // Reads the four columns starting at offset, so with offset 2 the id comes from column 2
        // and showDate from column 5.
        ScheduleShowDate entity = new ScheduleShowDate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // svrId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // showDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScheduleShowDate entity, int offset) {
        // Refreshes an existing object with the same offsets and null checks as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSvrId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(ScheduleShowDate entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so it now has a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScheduleShowDate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScheduleShowDate entity) {
        // Throws NullPointerException on a null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
