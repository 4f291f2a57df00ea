/*
 * Maps Friend objects to and from the FRIEND SQLite table through the hooks that greenDAO's
 * AbstractDao calls when inserting, updating, loading and refreshing. createTable and dropTable
 * manage the schema. bindValues copies the 21 fields into a prepared statement by 1-based
 * position, and readKey and both readEntity methods read a cursor row starting at a given offset.
 * After an insert, updateKeyAfterInsert writes the new row id back into the entity. The Properties
 * ordinals, the CREATE TABLE column order, the bind positions and the cursor indices must line up,
 * so a column that is added or moved has to change in every one of them.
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
 * DAO for table "FRIEND".
*/
public class FriendDao extends AbstractDao<Friend, Long> {

    /**
     * Same name the SQL statements below quote as "FRIEND".
     */
    public static final String TABLENAME = "FRIEND";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key; the Java name id maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FriendGroupId = new Property(1, String.class, "friendGroupId", false, "FRIEND_GROUP_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property FriendUserId = new Property(3, String.class, "friendUserId", false, "FRIEND_USER_ID");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        /**
         * Typed Boolean, but the column is INTEGER, so true and false are stored as 1 and 0.
         */
        public final static Property NoDisturb = new Property(5, Boolean.class, "noDisturb", false, "NO_DISTURB");
        /**
         * role and userHeadType are Long rather than long, so they may be null, unlike a primitive
         * property.
         */
        public final static Property Role = new Property(6, Long.class, "role", false, "ROLE");
        public final static Property Domain = new Property(7, String.class, "domain", false, "DOMAIN");
        public final static Property UserHeadType = new Property(8, Long.class, "userHeadType", false, "USER_HEAD_TYPE");
        public final static Property UserHeadId = new Property(9, String.class, "userHeadId", false, "USER_HEAD_ID");
        public final static Property FullName = new Property(10, String.class, "fullName", false, "FULL_NAME");
        public final static Property UserNickName = new Property(11, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property UserName = new Property(12, String.class, "userName", false, "USER_NAME");
        public final static Property PendantType = new Property(13, String.class, "pendantType", false, "PENDANT_TYPE");
        public final static Property CompanyId = new Property(14, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyStatus = new Property(15, String.class, "companyStatus", false, "COMPANY_STATUS");
        public final static Property CompanyName = new Property(16, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property UserSignature = new Property(17, String.class, "userSignature", false, "USER_SIGNATURE");
        public final static Property FriendUid = new Property(18, String.class, "friendUid", false, "FRIEND_UID");
        public final static Property Name = new Property(19, String.class, "name", false, "NAME");
        /**
         * Ordinal 20 is the last, so the table has 21 columns and bind positions run from 1 to 21.
         */
        public final static Property DomainUserId = new Property(20, String.class, "domainUserId", false, "DOMAIN_USER_ID");
    }


    /**
     * Hands the configuration to AbstractDao; the two-argument form also passes the session.
     */
    public FriendDao(DaoConfig config) {
        super(config);
    }

    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so a second call on the same database
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except the key carries a constraint, so every other field may be NULL. Because
        // _id uses AUTOINCREMENT, an insert that leaves it NULL gets a new key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FRIEND_GROUP_ID\" TEXT," + // 1: friendGroupId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"FRIEND_USER_ID\" TEXT," + // 3: friendUserId
                "\"REMARK\" TEXT," + // 4: remark
                "\"NO_DISTURB\" INTEGER," + // 5: noDisturb
                "\"ROLE\" INTEGER," + // 6: role
                "\"DOMAIN\" TEXT," + // 7: domain
                "\"USER_HEAD_TYPE\" INTEGER," + // 8: userHeadType
                "\"USER_HEAD_ID\" TEXT," + // 9: userHeadId
                "\"FULL_NAME\" TEXT," + // 10: fullName
                "\"USER_NICK_NAME\" TEXT," + // 11: userNickName
                "\"USER_NAME\" TEXT," + // 12: userName
                "\"PENDANT_TYPE\" TEXT," + // 13: pendantType
                "\"COMPANY_ID\" TEXT," + // 14: companyId
                "\"COMPANY_STATUS\" TEXT," + // 15: companyStatus
                "\"COMPANY_NAME\" TEXT," + // 16: companyName
                "\"USER_SIGNATURE\" TEXT," + // 17: userSignature
                "\"FRIEND_UID\" TEXT," + // 18: friendUid
                "\"NAME\" TEXT," + // 19: name
                "\"DOMAIN_USER_ID\" TEXT);"); // 20: domainUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // The statement is reused between entities, so all parameters are first reset to NULL. A
        // null field is then simply left unbound and stored as NULL, instead of keeping the value
        // bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Positions are 1-based, one above each property ordinal: id (0) binds at 1, noDisturb
            // (5) at 6, and domainUserId (20) at 21.
            stmt.bindLong(1, id);
        }
        String friendGroupId = entity.getFriendGroupId();
        if (friendGroupId != null) {
            stmt.bindString(2, friendGroupId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String friendUserId = entity.getFriendUserId();
        if (friendUserId != null) {
            stmt.bindString(4, friendUserId);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        Boolean noDisturb = entity.getNoDisturb();
        if (noDisturb != null) {
            // Booleans are bound as integers: true gives 1 and false gives 0, while null binds
            // nothing and stays NULL.
            stmt.bindLong(6, noDisturb ? 1L: 0L);
        }
        Long role = entity.getRole();
        if (role != null) {
            // The null check keeps an unset Long as NULL; binding it unconditionally would fail on
            // unboxing.
            stmt.bindLong(7, role);
        }
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(8, domain);
        }
        Long userHeadType = entity.getUserHeadType();
        if (userHeadType != null) {
            stmt.bindLong(9, userHeadType);
        }
        String userHeadId = entity.getUserHeadId();
        if (userHeadId != null) {
            stmt.bindString(10, userHeadId);
        }
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(11, fullName);
        }
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(12, userNickName);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(13, userName);
        }
        String pendantType = entity.getPendantType();
        if (pendantType != null) {
            stmt.bindString(14, pendantType);
        }
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(15, companyId);
        }
        String companyStatus = entity.getCompanyStatus();
        if (companyStatus != null) {
            stmt.bindString(16, companyStatus);
        }
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(17, companyName);
        }
        String userSignature = entity.getUserSignature();
        if (userSignature != null) {
            stmt.bindString(18, userSignature);
        }
        String friendUid = entity.getFriendUid();
        if (friendUid != null) {
            stmt.bindString(19, friendUid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(20, name);
        }
        String domainUserId = entity.getDomainUserId();
        if (domainUserId != null) {
            // Last parameter; the highest bound position must equal the 21 columns in createTable.
            stmt.bindString(21, domainUserId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        // Same bindings as the DatabaseStatement overload, applied to an Android SQLiteStatement;
        // any change to one must be mirrored in the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String friendGroupId = entity.getFriendGroupId();
        if (friendGroupId != null) {
            stmt.bindString(2, friendGroupId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String friendUserId = entity.getFriendUserId();
        if (friendUserId != null) {
            stmt.bindString(4, friendUserId);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        Boolean noDisturb = entity.getNoDisturb();
        if (noDisturb != null) {
            // Same 1/0 encoding as in the other overload.
            stmt.bindLong(6, noDisturb ? 1L: 0L);
        }
        Long role = entity.getRole();
        if (role != null) {
            stmt.bindLong(7, role);
        }
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(8, domain);
        }
        Long userHeadType = entity.getUserHeadType();
        if (userHeadType != null) {
            stmt.bindLong(9, userHeadType);
        }
        String userHeadId = entity.getUserHeadId();
        if (userHeadId != null) {
            stmt.bindString(10, userHeadId);
        }
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(11, fullName);
        }
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(12, userNickName);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(13, userName);
        }
        String pendantType = entity.getPendantType();
        if (pendantType != null) {
            stmt.bindString(14, pendantType);
        }
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(15, companyId);
        }
        String companyStatus = entity.getCompanyStatus();
        if (companyStatus != null) {
            stmt.bindString(16, companyStatus);
        }
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(17, companyName);
        }
        String userSignature = entity.getUserSignature();
        if (userSignature != null) {
            stmt.bindString(18, userSignature);
        }
        String friendUid = entity.getFriendUid();
        if (friendUid != null) {
            stmt.bindString(19, friendUid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(20, name);
        }
        String domainUserId = entity.getDomainUserId();
        if (domainUserId != null) {
            stmt.bindString(21, domainUserId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the offset itself; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. With offset 0, domainUserId comes from
        // column 20; with offset 4, id is at 4 and domainUserId at 24. Every NULL cell becomes a
        // null field, since no column here is NOT NULL. noDisturb is read as a short and any
        // nonzero value counts as true, so 1 and 2 both give true, 0 gives false and NULL gives
        // null.
        Friend entity = new Friend( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // friendGroupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // friendUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // noDisturb
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // role
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // domain
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // userHeadType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userHeadId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fullName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userNickName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pendantType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // companyId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // companyStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // companyName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userSignature
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // friendUid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // name
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // domainUserId
        );
        // The object is new on every call; the three-argument form below reuses an existing one
        // instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // Overwrites every field of an existing object, null included, using the same offsets as
        // the constructor form, so no earlier value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFriendGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFriendUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Decodes noDisturb as above: NULL to null, 0 to false, and any other value to true.
        entity.setNoDisturb(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setRole(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDomain(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserHeadType(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUserHeadId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFullName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserNickName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPendantType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCompanyId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCompanyStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCompanyName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserSignature(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFriendUid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDomainUserId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }

    @Override
    protected final Long updateKeyAfterInsert(Friend entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it in the entity lets later update
        // and delete calls on the same object find the row, and it is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Friend entity) {
        // A null entity yields null here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friend entity) {
        // Needs a non-null entity; returns true once an id has been set, whether by the caller, by
        // insert or by loading.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao to refresh existing Friend objects through the three-argument
        // readEntity.
        return true;
    }

}
