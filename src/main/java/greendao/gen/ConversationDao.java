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

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecentContactType = new Property(1, String.class, "recentContactType", false, "RECENT_CONTACT_TYPE");
        public final static Property RecentId = new Property(2, String.class, "recentId", false, "RECENT_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property Timestamp = new Property(4, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Conversation = new Property(5, String.class, "conversation", false, "CONVERSATION");
        public final static Property Role = new Property(6, Long.class, "role", false, "ROLE");
        public final static Property ShowNotify = new Property(7, boolean.class, "showNotify", false, "SHOW_NOTIFY");
        public final static Property Unread = new Property(8, Boolean.class, "unread", false, "UNREAD");
        public final static Property CompanyName = new Property(9, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property FullName = new Property(10, String.class, "fullName", false, "FULL_NAME");
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECENT_CONTACT_TYPE\" TEXT," + // 1: recentContactType
                "\"RECENT_ID\" TEXT," + // 2: recentId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"TIMESTAMP\" INTEGER," + // 4: timestamp
                "\"CONVERSATION\" TEXT," + // 5: conversation
                "\"ROLE\" INTEGER," + // 6: role
                "\"SHOW_NOTIFY\" INTEGER NOT NULL ," + // 7: showNotify
                "\"UNREAD\" INTEGER," + // 8: unread
                "\"COMPANY_NAME\" TEXT," + // 9: companyName
                "\"FULL_NAME\" TEXT);"); // 10: fullName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String recentContactType = entity.getRecentContactType();
        if (recentContactType != null) {
            stmt.bindString(2, recentContactType);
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
        String conversation = entity.getConversation();
        if (conversation != null) {
            stmt.bindString(6, conversation);
        }
        Long role = entity.getRole();
        if (role != null) {
            stmt.bindLong(7, role);
        }
        stmt.bindLong(8, entity.getShowNotify() ? 1L: 0L);
        Boolean unread = entity.getUnread();
        if (unread != null) {
            stmt.bindLong(9, unread ? 1L: 0L);
        }
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(10, companyName);
        }
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(11, fullName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String recentContactType = entity.getRecentContactType();
        if (recentContactType != null) {
            stmt.bindString(2, recentContactType);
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
        String conversation = entity.getConversation();
        if (conversation != null) {
            stmt.bindString(6, conversation);
        }
        Long role = entity.getRole();
        if (role != null) {
            stmt.bindLong(7, role);
        }
        stmt.bindLong(8, entity.getShowNotify() ? 1L: 0L);
        Boolean unread = entity.getUnread();
        if (unread != null) {
            stmt.bindLong(9, unread ? 1L: 0L);
        }
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(10, companyName);
        }
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(11, fullName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recentContactType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // timestamp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // conversation
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // role
            cursor.getShort(offset + 7) != 0, // showNotify
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // unread
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // companyName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // fullName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecentContactType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setConversation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRole(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setShowNotify(cursor.getShort(offset + 7) != 0);
        entity.setUnread(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCompanyName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFullName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
