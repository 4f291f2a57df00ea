/*
 * Maps Account objects to rows of the SQLite ACCOUNT table through greenDAO's AbstractDao, keyed
 * by the String userId. createTable and dropTable manage the schema. bindValues writes an entity's
 * sixteen fields into a prepared statement, and readKey and the readEntity overloads read them
 * back from a cursor. The column order 0 to 15 is shared by Properties, the CREATE TABLE text, the
 * bind indices (shifted by one) and the cursor offsets, so all four must change together.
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
 * The second type argument is the key type. Keys are userId strings rather than SQLite row ids, so
 * inserts keep the entity's own key.
 */
public class AccountDao extends AbstractDao<Account, String> {

    /**
     * This is the table name used by the SQL below. It is also quoted inline there, so a rename
     * needs both places.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make userId the primary-key property; the ordinal is also
         * the cursor offset used in readKey and readEntity.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserNickName = new Property(2, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property UserSignature = new Property(3, String.class, "userSignature", false, "USER_SIGNATURE");
        public final static Property UserHeadType = new Property(4, Long.class, "userHeadType", false, "USER_HEAD_TYPE");
        public final static Property UserHeadId = new Property(5, String.class, "userHeadId", false, "USER_HEAD_ID");
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property TmNum = new Property(7, Long.class, "tmNum", false, "TM_NUM");
        public final static Property Role = new Property(8, Long.class, "role", false, "ROLE");
        public final static Property Domain = new Property(9, String.class, "domain", false, "DOMAIN");
        public final static Property Password = new Property(10, String.class, "password", false, "PASSWORD");
        public final static Property LastToken = new Property(11, String.class, "lastToken", false, "LAST_TOKEN");
        /**
         * Declared as primitive long.class, matching Account's lastAction field and its NOT NULL
         * column.
         */
        public final static Property LastAction = new Property(12, long.class, "lastAction", false, "LAST_ACTION");
        public final static Property LastLoginTime = new Property(13, Long.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property ChannelId = new Property(14, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property PendantType = new Property(15, String.class, "pendantType", false, "PENDANT_TYPE");
    }


    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ACCOUNT" (...),
        // so repeated calls succeed on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID, LAST_TOKEN and LAST_ACTION are NOT NULL. INTEGER columns hold the Long and long
        // fields, and TEXT columns hold the Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_NICK_NAME\" TEXT," + // 2: userNickName
                "\"USER_SIGNATURE\" TEXT," + // 3: userSignature
                "\"USER_HEAD_TYPE\" INTEGER," + // 4: userHeadType
                "\"USER_HEAD_ID\" TEXT," + // 5: userHeadId
                "\"TIMESTAMP\" INTEGER," + // 6: timestamp
                "\"TM_NUM\" INTEGER," + // 7: tmNum
                "\"ROLE\" INTEGER," + // 8: role
                "\"DOMAIN\" TEXT," + // 9: domain
                "\"PASSWORD\" TEXT," + // 10: password
                "\"LAST_TOKEN\" TEXT NOT NULL ," + // 11: lastToken
                "\"LAST_ACTION\" INTEGER NOT NULL ," + // 12: lastAction
                "\"LAST_LOGIN_TIME\" INTEGER," + // 13: lastLoginTime
                "\"CHANNEL_ID\" TEXT," + // 14: channelId
                "\"PENDANT_TYPE\" TEXT);"); // 15: pendantType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "ACCOUNT", which does not fail when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into an insert or update statement. SQL parameters are 1-based, so property
     * ordinal n goes to parameter n+1; for example, PendantType (15) goes to parameter 16.
     * clearBindings runs first because null fields are skipped rather than bound, and without the
     * clear a reused statement would keep the previous entity's value in that slot.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        stmt.clearBindings();

        // userId is bound without a null check; it is the primary key and must be set.
        stmt.bindString(1, entity.getUserId());
 
        // Each nullable field is bound only when non-null; after clearBindings an unbound
        // parameter is SQL NULL.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(3, userNickName);
        }
 
        String userSignature = entity.getUserSignature();
        if (userSignature != null) {
            stmt.bindString(4, userSignature);
        }
 
        Long userHeadType = entity.getUserHeadType();
        if (userHeadType != null) {
            stmt.bindLong(5, userHeadType);
        }
 
        String userHeadId = entity.getUserHeadId();
        if (userHeadId != null) {
            stmt.bindString(6, userHeadId);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }
 
        Long tmNum = entity.getTmNum();
        if (tmNum != null) {
            stmt.bindLong(8, tmNum);
        }
 
        Long role = entity.getRole();
        if (role != null) {
            stmt.bindLong(9, role);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(10, domain);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(11, password);
        }
        // lastToken is bound unconditionally into a NOT NULL column, so it must be non-null before
        // saving. lastAction is a primitive and always has a value.
        stmt.bindString(12, entity.getLastToken());
        stmt.bindLong(13, entity.getLastAction());
 
        Long lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(14, lastLoginTime);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(15, channelId);
        }
 
        String pendantType = entity.getPendantType();
        if (pendantType != null) {
            stmt.bindString(16, pendantType);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. The two must stay identical in indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(3, userNickName);
        }
 
        String userSignature = entity.getUserSignature();
        if (userSignature != null) {
            stmt.bindString(4, userSignature);
        }
 
        Long userHeadType = entity.getUserHeadType();
        if (userHeadType != null) {
            stmt.bindLong(5, userHeadType);
        }
 
        String userHeadId = entity.getUserHeadId();
        if (userHeadId != null) {
            stmt.bindString(6, userHeadId);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }
 
        Long tmNum = entity.getTmNum();
        if (tmNum != null) {
            stmt.bindLong(8, tmNum);
        }
 
        Long role = entity.getRole();
        if (role != null) {
            stmt.bindLong(9, role);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(10, domain);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(11, password);
        }
        stmt.bindString(12, entity.getLastToken());
        stmt.bindLong(13, entity.getLastAction());
 
        Long lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(14, lastLoginTime);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(15, channelId);
        }
 
        String pendantType = entity.getPendantType();
        if (pendantType != null) {
            stmt.bindString(16, pendantType);
        }
    }

    /**
     * offset is the cursor index of the first Account column, so the key is read from that column
     * itself; with offset 0 that is column 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /**
     * Builds a new Account through the sixteen-argument constructor, reading column offset+i for
     * property i. With offset 3, userId comes from column 3 and pendantType from column 18.
     */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so that SQL NULL becomes Java null
        // instead of a default value; userId, lastToken and lastAction are read directly.
        Account entity = new Account(
            cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userNickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userSignature
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userHeadType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userHeadId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // tmNum
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // role
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // domain
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // password
            cursor.getString(offset + 11), // lastToken
            cursor.getLong(offset + 12), // lastAction
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // lastLoginTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // channelId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // pendantType
        );
        return entity;
    }
     
    /**
     * Refills an existing Account in place from the same column layout instead of allocating a new
     * one. Every field is overwritten, including userId.
     */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        entity.setUserId(cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserSignature(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserHeadType(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserHeadId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTmNum(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRole(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDomain(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPassword(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // lastToken and lastAction are read without isNull checks, relying on their NOT NULL
        // columns.
        entity.setLastToken(cursor.getString(offset + 11));
        entity.setLastAction(cursor.getLong(offset + 12));
        entity.setLastLoginTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setChannelId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPendantType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * Returns the entity's own userId and ignores the SQLite rowId, since the key is not produced
     * by the database.
     */
    @Override
    protected final String updateKeyAfterInsert(Account entity, long rowId) {
        return entity.getUserId();
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(Account entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Reports that Account objects can be updated in place, which the three-argument readEntity
     * supports.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Always throws; callers that need the key should use getKey instead.
     */
    @Override
    public boolean hasKey(Account entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
}
