/*
 * Maps Settings objects to and from the SETTINGS table through greenDAO's AbstractDao, keyed by
 * the text column USER_ID rather than an SQLite row id. createTable and dropTable manage the
 * schema. Both bindValues overloads write fields into statement parameters 1 to 9, and both
 * readEntity methods read cursor columns offset to offset+8, in the same order as Properties.
 * Every column except the key is nullable, so each field is bound only when non-null and read back
 * as null when the column is NULL. Because the key comes from the entity, updateKeyAfterInsert
 * ignores the row id.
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
 * DAO for table "SETTINGS".
*/
public class SettingsDao extends AbstractDao<Settings, String> {

    public static final String TABLENAME = "SETTINGS";

    /**
     * Properties of entity Settings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set; the column is text, so keys are compared as strings.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property AllowChatRecordOnServer = new Property(1, Long.class, "allowChatRecordOnServer", false, "ALLOW_CHAT_RECORD_ON_SERVER");
        public final static Property AllowStrangerChatToMe = new Property(2, Long.class, "allowStrangerChatToMe", false, "ALLOW_STRANGER_CHAT_TO_ME");
        public final static Property CustomerSettings = new Property(3, String.class, "customerSettings", false, "CUSTOMER_SETTINGS");
        public final static Property FriendRule = new Property(4, Long.class, "friendRule", false, "FRIEND_RULE");
        public final static Property GroupRule = new Property(5, Long.class, "groupRule", false, "GROUP_RULE");
        /**
         * A boxed Boolean stored in an INTEGER column, with NULL for an unset value.
         */
        public final static Property NoDisturb = new Property(6, Boolean.class, "noDisturb", false, "NO_DISTURB");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Range = new Property(8, String.class, "range", false, "RANGE");
    }


    public SettingsDao(DaoConfig config) {
        super(config);
    }

    public SettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS on request, so creation against an existing schema does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SETTINGS\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"ALLOW_CHAT_RECORD_ON_SERVER\" INTEGER," + // 1: allowChatRecordOnServer
                "\"ALLOW_STRANGER_CHAT_TO_ME\" INTEGER," + // 2: allowStrangerChatToMe
                "\"CUSTOMER_SETTINGS\" TEXT," + // 3: customerSettings
                "\"FRIEND_RULE\" INTEGER," + // 4: friendRule
                "\"GROUP_RULE\" INTEGER," + // 5: groupRule
                "\"NO_DISTURB\" INTEGER," + // 6: noDisturb
                "\"TIMESTAMP\" INTEGER," + // 7: timestamp
                "\"RANGE\" TEXT);"); // 8: range
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Settings entity) {
        // Cleared first so that a field that is null now, and therefore skipped below, is bound as
        // NULL instead of keeping a value left from an earlier entity.
        stmt.clearBindings();
        String userId = entity.getUserId();
        if (userId != null) {
            // Parameter 1 is the key; each parameter index is the property ordinal plus one.
            stmt.bindString(1, userId);
        }
        Long allowChatRecordOnServer = entity.getAllowChatRecordOnServer();
        if (allowChatRecordOnServer != null) {
            stmt.bindLong(2, allowChatRecordOnServer);
        }
        Long allowStrangerChatToMe = entity.getAllowStrangerChatToMe();
        if (allowStrangerChatToMe != null) {
            stmt.bindLong(3, allowStrangerChatToMe);
        }
        String customerSettings = entity.getCustomerSettings();
        if (customerSettings != null) {
            stmt.bindString(4, customerSettings);
        }
        Long friendRule = entity.getFriendRule();
        if (friendRule != null) {
            stmt.bindLong(5, friendRule);
        }
        Long groupRule = entity.getGroupRule();
        if (groupRule != null) {
            stmt.bindLong(6, groupRule);
        }
        Boolean noDisturb = entity.getNoDisturb();
        if (noDisturb != null) {
            // Converted to 1 or 0 only when present; a null noDisturb stays unbound and is stored
            // as NULL.
            stmt.bindLong(7, noDisturb ? 1L: 0L);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(9, range);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Settings entity) {
        stmt.clearBindings();
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        Long allowChatRecordOnServer = entity.getAllowChatRecordOnServer();
        if (allowChatRecordOnServer != null) {
            stmt.bindLong(2, allowChatRecordOnServer);
        }
        Long allowStrangerChatToMe = entity.getAllowStrangerChatToMe();
        if (allowStrangerChatToMe != null) {
            stmt.bindLong(3, allowStrangerChatToMe);
        }
        String customerSettings = entity.getCustomerSettings();
        if (customerSettings != null) {
            stmt.bindString(4, customerSettings);
        }
        Long friendRule = entity.getFriendRule();
        if (friendRule != null) {
            stmt.bindLong(5, friendRule);
        }
        Long groupRule = entity.getGroupRule();
        if (groupRule != null) {
            stmt.bindLong(6, groupRule);
        }
        Boolean noDisturb = entity.getNoDisturb();
        if (noDisturb != null) {
            stmt.bindLong(7, noDisturb ? 1L: 0L);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(9, range);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block; with offset 2, for
        // example, it comes from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Settings readEntity(Cursor cursor, int offset) {
        // Builds a new entity from nine consecutive columns starting at offset. Each column is
        // checked with isNull first, so NULL becomes null rather than 0 or false.
        Settings entity = new Settings( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // allowChatRecordOnServer
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // allowStrangerChatToMe
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerSettings
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // friendRule
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // groupRule
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // noDisturb
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timestamp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // range
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column mapping as the constructing
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, Settings entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAllowChatRecordOnServer(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAllowStrangerChatToMe(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCustomerSettings(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFriendRule(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGroupRule(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Keeps the three states of NO_DISTURB: NULL gives null, 0 gives false, and any other
        // number gives true.
        entity.setNoDisturb(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRange(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final String updateKeyAfterInsert(Settings entity, long rowId) {
        return entity.getUserId();
    }

    @Override
    public String getKey(Settings entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Settings entity) {
        // True once userId is set; this dereferences the entity, so the argument must not be null.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao call updateKeyAfterInsert after inserts; here that call
        // only returns the existing userId.
        return true;
    }

}
