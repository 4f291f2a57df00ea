/*
 * Maps Conversation to the CONVERSATION table for greenDAO's AbstractDao. createTable and
 * dropTable build the schema, and bindValues copies the ten fields into statement parameters 1 to
 * 10 in property order. readKey and the two readEntity forms rebuild an entity from cursor columns
 * offset+0 to offset+9. Property ordinals, SQL column order, bind indexes and cursor offsets must
 * all agree, because nothing checks them against each other. The primary key _id autoincrements
 * and is written back into the entity after an insert.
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
 * DAO for table "CONVERSATION".
*/
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * The name is spelled out again in the SQL strings below, so a rename must change every one of
     * them.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key; query builders reach the _id column through it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecentContactType = new Property(1, Integer.class, "recentContactType", false, "RECENT_CONTACT_TYPE");
        public final static Property RecentId = new Property(2, String.class, "recentId", false, "RECENT_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property Timestamp = new Property(4, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Role = new Property(5, Integer.class, "role", false, "ROLE");
        /**
         * Declared Boolean but kept in an INTEGER column; the DAO converts between 1/0 and
         * true/false in both directions.
         */
        public final static Property ShowNotify = new Property(6, Boolean.class, "showNotify", false, "SHOW_NOTIFY");
        public final static Property Unread = new Property(7, Integer.class, "unread", false, "UNREAD");
        public final static Property CompanyName = new Property(8, String.class, "companyName", false, "COMPANY_NAME");
        /**
         * The last ordinal is 9, so a new column would take ordinal 10, bind index 11 and cursor
         * offset+10.
         */
        public final static Property FullName = new Property(9, String.class, "fullName", false, "FULL_NAME");
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true skips an existing table; false, as MigrationHelper passes, requires the table to be
        // gone already.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id allows NULL, matching the boxed entity fields; SHOW_NOTIFY holds
        // 1, 0 or NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECENT_CONTACT_TYPE\" INTEGER," + // 1: recentContactType
                "\"RECENT_ID\" TEXT," + // 2: recentId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"TIMESTAMP\" INTEGER," + // 4: timestamp
                "\"ROLE\" INTEGER," + // 5: role
                "\"SHOW_NOTIFY\" INTEGER," + // 6: showNotify
                "\"UNREAD\" INTEGER," + // 7: unread
                "\"COMPANY_NAME\" TEXT," + // 8: companyName
                "\"FULL_NAME\" TEXT);"); // 9: fullName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Clearing first makes any field skipped for being null bind as NULL, rather than keep the
        // last entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Binding id makes the insert use that _id; leaving it unbound lets SQLite assign the
            // next autoincrement value.
            stmt.bindLong(1, id);
        }
        Integer recentContactType = entity.getRecentContactType();
        if (recentContactType != null) {
            // Integer values are unboxed and widened to long for bindLong, so for example a type
            // of 2 is bound as 2L.
            stmt.bindLong(2, recentContactType);
        }
        String recentId = entity.getRecentId();
        if (recentId != null) {
            stmt.bindString(3, recentId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
        Integer role = entity.getRole();
        if (role != null) {
            stmt.bindLong(6, role);
        }
        Boolean showNotify = entity.getShowNotify();
        if (showNotify != null) {
            // true binds 1 and false binds 0; readEntity maps any nonzero value back to true.
            stmt.bindLong(7, showNotify ? 1L: 0L);
        }
        Integer unread = entity.getUnread();
        if (unread != null) {
            stmt.bindLong(8, unread);
        }
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(9, companyName);
        }
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(10, fullName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Same mapping for the platform SQLiteStatement; keep it in step with the method above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer recentContactType = entity.getRecentContactType();
        if (recentContactType != null) {
            stmt.bindLong(2, recentContactType);
        }
        String recentId = entity.getRecentId();
        if (recentId != null) {
            stmt.bindString(3, recentId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
        Integer role = entity.getRole();
        if (role != null) {
            stmt.bindLong(6, role);
        }
        Boolean showNotify = entity.getShowNotify();
        if (showNotify != null) {
            stmt.bindLong(7, showNotify ? 1L: 0L);
        }
        Integer unread = entity.getUnread();
        if (unread != null) {
            stmt.bindLong(8, unread);
        }
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(9, companyName);
        }
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(10, fullName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at offset+0; offset lets the entity begin partway along a row that holds other
        // columns as well.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before it is read, so a NULL column stays a null field
        // instead of becoming a number; the arguments follow the constructor's order.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // recentContactType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // timestamp
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // role
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // showNotify
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unread
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // fullName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Fills an existing entity in place, using the same column rules as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecentContactType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRecentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setRole(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // getShort(...) != 0 turns a stored 1 into true and 0 into false, while NULL stays null.
        entity.setShowNotify(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setUnread(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCompanyName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFullName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Writes back the rowid SQLite assigned, which for an INTEGER PRIMARY KEY column is the
        // _id value itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // True once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao update calls for this entity.
        return true;
    }

}
