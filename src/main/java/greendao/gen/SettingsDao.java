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
public class SettingsDao extends AbstractDao<Settings, Long> {

    public static final String TABLENAME = "SETTINGS";

    /**
     * Properties of entity Settings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AllowChatRecordOnServer = new Property(1, long.class, "allowChatRecordOnServer", false, "ALLOW_CHAT_RECORD_ON_SERVER");
        public final static Property AllowStrangerChatToMe = new Property(2, long.class, "allowStrangerChatToMe", false, "ALLOW_STRANGER_CHAT_TO_ME");
        public final static Property CustomerSettings = new Property(3, String.class, "customerSettings", false, "CUSTOMER_SETTINGS");
        public final static Property FriendRule = new Property(4, long.class, "friendRule", false, "FRIEND_RULE");
        public final static Property GroupRule = new Property(5, long.class, "groupRule", false, "GROUP_RULE");
        public final static Property NoDisturb = new Property(6, String.class, "noDisturb", false, "NO_DISTURB");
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
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALLOW_CHAT_RECORD_ON_SERVER\" INTEGER NOT NULL ," + // 1: allowChatRecordOnServer
                "\"ALLOW_STRANGER_CHAT_TO_ME\" INTEGER NOT NULL ," + // 2: allowStrangerChatToMe
                "\"CUSTOMER_SETTINGS\" TEXT," + // 3: customerSettings
                "\"FRIEND_RULE\" INTEGER NOT NULL ," + // 4: friendRule
                "\"GROUP_RULE\" INTEGER NOT NULL ," + // 5: groupRule
                "\"NO_DISTURB\" TEXT," + // 6: noDisturb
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
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAllowChatRecordOnServer());
        stmt.bindLong(3, entity.getAllowStrangerChatToMe());
        String customerSettings = entity.getCustomerSettings();
        if (customerSettings != null) {
            stmt.bindString(4, customerSettings);
        }
        stmt.bindLong(5, entity.getFriendRule());
        stmt.bindLong(6, entity.getGroupRule());
        String noDisturb = entity.getNoDisturb();
        if (noDisturb != null) {
            stmt.bindString(7, noDisturb);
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
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAllowChatRecordOnServer());
        stmt.bindLong(3, entity.getAllowStrangerChatToMe());
        String customerSettings = entity.getCustomerSettings();
        if (customerSettings != null) {
            stmt.bindString(4, customerSettings);
        }
        stmt.bindLong(5, entity.getFriendRule());
        stmt.bindLong(6, entity.getGroupRule());
        String noDisturb = entity.getNoDisturb();
        if (noDisturb != null) {
            stmt.bindString(7, noDisturb);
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Settings readEntity(Cursor cursor, int offset) {
        Settings entity = new Settings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // allowChatRecordOnServer
            cursor.getLong(offset + 2), // allowStrangerChatToMe
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerSettings
            cursor.getLong(offset + 4), // friendRule
            cursor.getLong(offset + 5), // groupRule
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // noDisturb
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timestamp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // range
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Settings entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAllowChatRecordOnServer(cursor.getLong(offset + 1));
        entity.setAllowStrangerChatToMe(cursor.getLong(offset + 2));
        entity.setCustomerSettings(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFriendRule(cursor.getLong(offset + 4));
        entity.setGroupRule(cursor.getLong(offset + 5));
        entity.setNoDisturb(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRange(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(Settings entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Settings entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Settings entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
