/*
 * Maps GroupUser objects to rows of the GROUP_USER SQLite table for the AbstractDao base class,
 * which drives inserts, updates and queries and calls back into the hooks here. Column positions
 * form one shared contract. A field's ordinal in Properties is its cursor index relative to
 * offset, its bind index minus one, and its place both in the CREATE TABLE list and in GroupUser's
 * full constructor. Writes go through bindValues, reads go through readKey and the two readEntity
 * overloads, and after an insert updateKeyAfterInsert copies the new row id into the entity.
 * Adding or moving a column means changing every one of these places in the same order.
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
 * DAO for table "GROUP_USER".
*/
public class GroupUserDao extends AbstractDao<GroupUser, Long> {

    /**
     * Table name without quotes; the SQL statements below wrap it in double quotes.
     */
    public static final String TABLENAME = "GROUP_USER";

    /**
     * Properties of entity GroupUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. Only Id is marked as the key, and it maps to column _id rather than
         * ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FriendUserId = new Property(1, String.class, "friendUserId", false, "FRIEND_USER_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property GroupNickName = new Property(3, String.class, "groupNickName", false, "GROUP_NICK_NAME");
        public final static Property GroupId = new Property(4, String.class, "groupId", false, "GROUP_ID");
        /**
         * Long matches the nullable INTEGER column USER_TYPE, so a NULL there reads back as null
         * rather than 0.
         */
        public final static Property UserType = new Property(5, Long.class, "userType", false, "USER_TYPE");
        /**
         * Boolean properties have no boolean SQL type behind them; ENABLE and GROUP_ENABLE are
         * INTEGER columns holding 1, 0 or NULL.
         */
        public final static Property Enable = new Property(6, Boolean.class, "enable", false, "ENABLE");
        public final static Property UserNickname = new Property(7, String.class, "userNickname", false, "USER_NICKNAME");
        public final static Property GroupRemark = new Property(8, String.class, "groupRemark", false, "GROUP_REMARK");
        public final static Property GroupSignature = new Property(9, String.class, "groupSignature", false, "GROUP_SIGNATURE");
        public final static Property GroupDivideId = new Property(10, String.class, "groupDivideId", false, "GROUP_DIVIDE_ID");
        public final static Property MyGroupStatus = new Property(11, String.class, "myGroupStatus", false, "MY_GROUP_STATUS");
        public final static Property GroupEnable = new Property(12, Boolean.class, "groupEnable", false, "GROUP_ENABLE");
        public final static Property GroupName = new Property(13, String.class, "groupName", false, "GROUP_NAME");
        public final static Property UserName = new Property(14, String.class, "userName", false, "USER_NAME");
        public final static Property UserHeadType = new Property(15, String.class, "userHeadType", false, "USER_HEAD_TYPE");
        public final static Property UserHeadId = new Property(16, String.class, "userHeadId", false, "USER_HEAD_ID");
        /**
         * Ordinal 17 is the last one, giving bind index 18 and cursor index offset + 17, the
         * highest in each.
         */
        public final static Property DeptId = new Property(17, String.class, "deptId", false, "DEPT_ID");
    }


    /**
     * Builds the DAO from a config alone, without a session.
     */
    public GroupUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the session to the base class along with the config.
     */
    public GroupUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "GROUP_USER", so
        // running it against a database that already has the table does nothing. With false, it is
        // plain CREATE TABLE "GROUP_USER", and SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes
        // SQLite assign the next row id. That is what happens when an entity's id is null and
        // bindValues leaves slot 1 unbound. Every other column is nullable, matching the boxed
        // field types in GroupUser.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FRIEND_USER_ID\" TEXT," + // 1: friendUserId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"GROUP_NICK_NAME\" TEXT," + // 3: groupNickName
                "\"GROUP_ID\" TEXT," + // 4: groupId
                "\"USER_TYPE\" INTEGER," + // 5: userType
                "\"ENABLE\" INTEGER," + // 6: enable
                "\"USER_NICKNAME\" TEXT," + // 7: userNickname
                "\"GROUP_REMARK\" TEXT," + // 8: groupRemark
                "\"GROUP_SIGNATURE\" TEXT," + // 9: groupSignature
                "\"GROUP_DIVIDE_ID\" TEXT," + // 10: groupDivideId
                "\"MY_GROUP_STATUS\" TEXT," + // 11: myGroupStatus
                "\"GROUP_ENABLE\" INTEGER," + // 12: groupEnable
                "\"GROUP_NAME\" TEXT," + // 13: groupName
                "\"USER_NAME\" TEXT," + // 14: userName
                "\"USER_HEAD_TYPE\" TEXT," + // 15: userHeadType
                "\"USER_HEAD_ID\" TEXT," + // 16: userHeadId
                "\"DEPT_ID\" TEXT);"); // 17: deptId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is ignored; with false, SQLite raises an error when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_USER\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity into a prepared statement through the Database abstraction; the
     * SQLiteStatement overload below does the same, and the two must stay in step. Bind indexes
     * are 1-based, so each column's index is its Property ordinal plus one: id binds at 1, and
     * deptId (ordinal 17) binds at 18.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupUser entity) {
        // A statement may serve several entities in turn, and clearing resets every parameter to
        // NULL. Without this, a field skipped because it is null would keep the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, letting the AUTOINCREMENT key pick the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String friendUserId = entity.getFriendUserId();
        if (friendUserId != null) {
            stmt.bindString(2, friendUserId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String groupNickName = entity.getGroupNickName();
        if (groupNickName != null) {
            stmt.bindString(4, groupNickName);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }
        Long userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(6, userType);
        }
        Boolean enable = entity.getEnable();
        if (enable != null) {
            // Booleans are stored as integers: true binds 1, false binds 0, and null skips the
            // bind so the column stays NULL.
            stmt.bindLong(7, enable ? 1L: 0L);
        }
        String userNickname = entity.getUserNickname();
        if (userNickname != null) {
            stmt.bindString(8, userNickname);
        }
        String groupRemark = entity.getGroupRemark();
        if (groupRemark != null) {
            stmt.bindString(9, groupRemark);
        }
        String groupSignature = entity.getGroupSignature();
        if (groupSignature != null) {
            stmt.bindString(10, groupSignature);
        }
        String groupDivideId = entity.getGroupDivideId();
        if (groupDivideId != null) {
            stmt.bindString(11, groupDivideId);
        }
        String myGroupStatus = entity.getMyGroupStatus();
        if (myGroupStatus != null) {
            stmt.bindString(12, myGroupStatus);
        }
        Boolean groupEnable = entity.getGroupEnable();
        if (groupEnable != null) {
            // Same boolean encoding as enable, at bind index 13.
            stmt.bindLong(13, groupEnable ? 1L: 0L);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(14, groupName);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(15, userName);
        }
        String userHeadType = entity.getUserHeadType();
        if (userHeadType != null) {
            stmt.bindString(16, userHeadType);
        }
        String userHeadId = entity.getUserHeadId();
        if (userHeadId != null) {
            stmt.bindString(17, userHeadId);
        }
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(18, deptId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload line for line for the raw Android SQLiteStatement;
     * any change to bind order or null handling has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupUser entity) {
        // Cleared for the same reason as in the other overload, so skipped null fields bind as
        // NULL and not as leftovers.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String friendUserId = entity.getFriendUserId();
        if (friendUserId != null) {
            stmt.bindString(2, friendUserId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String groupNickName = entity.getGroupNickName();
        if (groupNickName != null) {
            stmt.bindString(4, groupNickName);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }
        Long userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(6, userType);
        }
        Boolean enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(7, enable ? 1L: 0L);
        }
        String userNickname = entity.getUserNickname();
        if (userNickname != null) {
            stmt.bindString(8, userNickname);
        }
        String groupRemark = entity.getGroupRemark();
        if (groupRemark != null) {
            stmt.bindString(9, groupRemark);
        }
        String groupSignature = entity.getGroupSignature();
        if (groupSignature != null) {
            stmt.bindString(10, groupSignature);
        }
        String groupDivideId = entity.getGroupDivideId();
        if (groupDivideId != null) {
            stmt.bindString(11, groupDivideId);
        }
        String myGroupStatus = entity.getMyGroupStatus();
        if (myGroupStatus != null) {
            stmt.bindString(12, myGroupStatus);
        }
        Boolean groupEnable = entity.getGroupEnable();
        if (groupEnable != null) {
            stmt.bindLong(13, groupEnable ? 1L: 0L);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(14, groupName);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(15, userName);
        }
        String userHeadType = entity.getUserHeadType();
        if (userHeadType != null) {
            stmt.bindString(16, userHeadType);
        }
        String userHeadId = entity.getUserHeadId();
        if (userHeadId != null) {
            stmt.bindString(17, userHeadId);
        }
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(18, deptId);
        }
    }

    /**
     * Reads only the key column at offset + 0 and returns null when it is NULL; no other column is
     * touched.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new GroupUser from the cursor's current row. Offset is the index of the entity's
     * first column, so with offset 3 the id comes from column 3 and deptId from column 20. Each
     * column is checked with isNull first, so NULL becomes null in the entity rather than whatever
     * the typed getter would return for it.
     */
    @Override
    public GroupUser readEntity(Cursor cursor, int offset) {
        // Boolean columns are read with getShort and compared with 0, so a stored 1, or any other
        // nonzero value, yields true; 0 yields false and NULL yields null.
        GroupUser entity = new GroupUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // friendUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupNickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // userType
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // enable
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userNickname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // groupRemark
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // groupSignature
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // groupDivideId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // myGroupStatus
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // groupEnable
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // groupName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userHeadType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userHeadId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // deptId
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity, id included, from the row at offset, using the
     * same column positions as the constructor form; none of the entity's earlier field values
     * survive.
     */
    @Override
    public void readEntity(Cursor cursor, GroupUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFriendUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserType(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Same nonzero-is-true rule as the constructor form; a NULL column sets enable back to
        // null.
        entity.setEnable(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setUserNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGroupSignature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupDivideId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMyGroupStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupEnable(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setGroupName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserHeadType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserHeadId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeptId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /**
     * Called by the base class after an insert, with the row id SQLite assigned. Storing it on the
     * entity means getKey returns it and hasKey reports true from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing, and otherwise returns the id, which is
     * itself null before insert.
     */
    @Override
    public Long getKey(GroupUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the id is set, either by the caller or by updateKeyAfterInsert; the entity passed
     * in must not be null.
     */
    @Override
    public boolean hasKey(GroupUser entity) {
        return entity.getId() != null;
    }

    /**
     * Reports this entity type to the base class as updateable; every column has a setter, which
     * the in-place readEntity overload uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
