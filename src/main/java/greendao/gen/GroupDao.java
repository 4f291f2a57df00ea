/*
 * Maps Group objects to rows of the GROUP_CHAT SQLite table through greenDAO's AbstractDao, keyed
 * by a Long id. Properties gives each column an ordinal, and createTable declares the columns in
 * the same order. Both bindValues overloads write an entity into a statement at position ordinal +
 * 1. Both readEntity overloads read a cursor row back at position offset + ordinal.
 * updateKeyAfterInsert, getKey and hasKey let the base class track the generated row id, so the
 * column order, the bind indexes and the cursor indexes must all change together.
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
 * Persistence helper for Group entities with a Long primary key; createTable must have run on a
 * database before any bind or read method touches it.
 */
public class GroupDao extends AbstractDao<Group, Long> {

    /**
     * Table name as written into the CREATE and DROP statements, where it is double-quoted so
     * SQLite treats it strictly as an identifier.
     */
    public static final String TABLENAME = "GROUP_CHAT";

    /**
     * Properties of entity Group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues, so Id (0) is bound at 1
         * and read at offset + 0. Only Id is marked as the primary key, and it maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(3, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupSignature = new Property(4, String.class, "groupSignature", false, "GROUP_SIGNATURE");
        public final static Property GroupKeyword = new Property(5, String.class, "groupKeyword", false, "GROUP_KEYWORD");
        public final static Property GroupDesc = new Property(6, String.class, "groupDesc", false, "GROUP_DESC");
        public final static Property GroupRemark = new Property(7, String.class, "groupRemark", false, "GROUP_REMARK");
        public final static Property GroupType = new Property(8, Long.class, "groupType", false, "GROUP_TYPE");
        public final static Property ValidateRule = new Property(9, Long.class, "validateRule", false, "VALIDATE_RULE");
        public final static Property AddUserId = new Property(10, String.class, "addUserId", false, "ADD_USER_ID");
        public final static Property AddUserName = new Property(11, String.class, "addUserName", false, "ADD_USER_NAME");
        public final static Property GroupNo = new Property(12, String.class, "groupNo", false, "GROUP_NO");
        public final static Property Limit = new Property(13, Long.class, "limit", false, "LIMIT");
        public final static Property AdminCount = new Property(14, Long.class, "adminCount", false, "ADMIN_COUNT");
        /**
         * The Boolean field has no native SQLite type; it is stored in an INTEGER column as 1 or 0
         * and read back by testing for nonzero.
         */
        public final static Property GroupEnable = new Property(15, Boolean.class, "groupEnable", false, "GROUP_ENABLE");
        public final static Property Timestamp = new Property(16, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property GroupDivideId = new Property(17, String.class, "groupDivideId", false, "GROUP_DIVIDE_ID");
        public final static Property GroupCategory = new Property(18, String.class, "groupCategory", false, "GROUP_CATEGORY");
        public final static Property MyGroupStatus = new Property(19, String.class, "myGroupStatus", false, "MY_GROUP_STATUS");
        public final static Property DeptId = new Property(20, String.class, "deptId ", false, "DEPT_ID ");
        public final static Property HeadId = new Property(21, String.class, "headId  ", false, "HEAD_ID  ");
    }


    /**
     * Builds the DAO from table and column metadata alone, without a DaoSession.
     */
    public GroupDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the DaoSession to AbstractDao, so the DAO is tied to that session.
     */
    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table is harmless; with false SQLite reports an error
        // for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions used by the Properties ordinals. Only USER_ID and
        // GROUP_ID are NOT NULL, and "_id" as INTEGER PRIMARY KEY is the SQLite rowid, so an
        // insert that leaves it NULL gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_CHAT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"GROUP_ID\" TEXT NOT NULL ," + // 2: groupId
                "\"GROUP_NAME\" TEXT," + // 3: groupName
                "\"GROUP_SIGNATURE\" TEXT," + // 4: groupSignature
                "\"GROUP_KEYWORD\" TEXT," + // 5: groupKeyword
                "\"GROUP_DESC\" TEXT," + // 6: groupDesc
                "\"GROUP_REMARK\" TEXT," + // 7: groupRemark
                "\"GROUP_TYPE\" INTEGER," + // 8: groupType
                "\"VALIDATE_RULE\" INTEGER," + // 9: validateRule
                "\"ADD_USER_ID\" TEXT," + // 10: addUserId
                "\"ADD_USER_NAME\" TEXT," + // 11: addUserName
                "\"GROUP_NO\" TEXT," + // 12: groupNo
                "\"LIMIT\" INTEGER," + // 13: limit
                "\"ADMIN_COUNT\" INTEGER," + // 14: adminCount
                "\"GROUP_ENABLE\" INTEGER," + // 15: groupEnable
                "\"TIMESTAMP\" INTEGER," + // 16: timestamp
                "\"GROUP_DIVIDE_ID\" TEXT," + // 17: groupDivideId
                "\"GROUP_CATEGORY\" TEXT," + // 18: groupCategory
                "\"MY_GROUP_STATUS\" TEXT," + // 19: myGroupStatus
                "\"DEPT_ID \" TEXT," + // 20: deptId
                "\"HEAD_ID  \" TEXT);"); // 21: headId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error;
        // with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_CHAT\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a prepared insert or update statement using 1-based
     * indexes, ordinal + 1; for example groupName (ordinal 3) goes to index 4. Any null optional
     * field is skipped, so its slot stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Group entity) {
        // Statements are reused across rows, so bindings from the previous entity must be wiped
        // first; otherwise a null field here would silently keep the last row's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, which inserts NULL into the rowid column and lets
        // SQLite choose the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId and groupId are bound without a null check, so callers must set both; their
        // columns are NOT NULL and a null value cannot be stored.
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
 
        String groupSignature = entity.getGroupSignature();
        if (groupSignature != null) {
            stmt.bindString(5, groupSignature);
        }
 
        String groupKeyword = entity.getGroupKeyword();
        if (groupKeyword != null) {
            stmt.bindString(6, groupKeyword);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(7, groupDesc);
        }
 
        String groupRemark = entity.getGroupRemark();
        if (groupRemark != null) {
            stmt.bindString(8, groupRemark);
        }
 
        Long groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindLong(9, groupType);
        }
 
        Long validateRule = entity.getValidateRule();
        if (validateRule != null) {
            stmt.bindLong(10, validateRule);
        }
 
        String addUserId = entity.getAddUserId();
        if (addUserId != null) {
            stmt.bindString(11, addUserId);
        }
 
        String addUserName = entity.getAddUserName();
        if (addUserName != null) {
            stmt.bindString(12, addUserName);
        }
 
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(13, groupNo);
        }
 
        Long limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(14, limit);
        }
 
        Long adminCount = entity.getAdminCount();
        if (adminCount != null) {
            stmt.bindLong(15, adminCount);
        }
 
        Boolean groupEnable = entity.getGroupEnable();
        if (groupEnable != null) {
            // SQLite has no boolean type, so true is bound as 1 and false as 0, matching the
            // nonzero test in readEntity.
            stmt.bindLong(16, groupEnable ? 1L: 0L);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(17, timestamp);
        }
 
        String groupDivideId = entity.getGroupDivideId();
        if (groupDivideId != null) {
            stmt.bindString(18, groupDivideId);
        }
 
        String groupCategory = entity.getGroupCategory();
        if (groupCategory != null) {
            stmt.bindString(19, groupCategory);
        }
 
        String myGroupStatus = entity.getMyGroupStatus();
        if (myGroupStatus != null) {
            stmt.bindString(20, myGroupStatus);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(21, deptId);
        }
 
        String headId = entity.getHeadId();
        if (headId != null) {
            stmt.bindString(22, headId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; both must
     * keep identical index order or the two write paths would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Group entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for a null value,
        // so a Group with no userId or groupId fails here rather than reaching the database.
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
 
        String groupSignature = entity.getGroupSignature();
        if (groupSignature != null) {
            stmt.bindString(5, groupSignature);
        }
 
        String groupKeyword = entity.getGroupKeyword();
        if (groupKeyword != null) {
            stmt.bindString(6, groupKeyword);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(7, groupDesc);
        }
 
        String groupRemark = entity.getGroupRemark();
        if (groupRemark != null) {
            stmt.bindString(8, groupRemark);
        }
 
        Long groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindLong(9, groupType);
        }
 
        Long validateRule = entity.getValidateRule();
        if (validateRule != null) {
            stmt.bindLong(10, validateRule);
        }
 
        String addUserId = entity.getAddUserId();
        if (addUserId != null) {
            stmt.bindString(11, addUserId);
        }
 
        String addUserName = entity.getAddUserName();
        if (addUserName != null) {
            stmt.bindString(12, addUserName);
        }
 
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(13, groupNo);
        }
 
        Long limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(14, limit);
        }
 
        Long adminCount = entity.getAdminCount();
        if (adminCount != null) {
            stmt.bindLong(15, adminCount);
        }
 
        Boolean groupEnable = entity.getGroupEnable();
        if (groupEnable != null) {
            stmt.bindLong(16, groupEnable ? 1L: 0L);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(17, timestamp);
        }
 
        String groupDivideId = entity.getGroupDivideId();
        if (groupDivideId != null) {
            stmt.bindString(18, groupDivideId);
        }
 
        String groupCategory = entity.getGroupCategory();
        if (groupCategory != null) {
            stmt.bindString(19, groupCategory);
        }
 
        String myGroupStatus = entity.getMyGroupStatus();
        if (myGroupStatus != null) {
            stmt.bindString(20, myGroupStatus);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(21, deptId);
        }
 
        String headId = entity.getHeadId();
        if (headId != null) {
            stmt.bindString(22, headId);
        }
    }

    /**
     * The key sits in the first column of this table's block, at offset + 0; a NULL there yields a
     * null key instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Group from the row, reading this table's columns starting at offset so the
     * block can sit after other columns in a wider result. For example, with offset 5 the
     * groupName column is read from cursor index 8.
     */
    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties ordinals one for one. Nullable columns are
        // checked with isNull first, because getLong and getShort return 0 for NULL and would turn
        // a missing value into a real one. userId and groupId skip that check because their
        // columns are NOT NULL.
        Group entity = new Group(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupSignature
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupKeyword
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupRemark
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // groupType
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // validateRule
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // addUserId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // addUserName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupNo
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // limit
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // adminCount
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // groupEnable
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // timestamp
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // groupDivideId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupCategory
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // myGroupStatus
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // deptId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // headId
        );
        // The entity is returned as built; this method does not record it in any cache.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Group from the row instead of allocating a new one,
     * using the same offset and index rules as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setGroupId(cursor.getString(offset + 2));
        entity.setGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupSignature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupKeyword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupType(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setValidateRule(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAddUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLimit(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setAdminCount(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        // Any nonzero stored value, not only 1, reads back as true; NULL stays null rather than
        // becoming false.
        entity.setGroupEnable(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setTimestamp(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setGroupDivideId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGroupCategory(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMyGroupStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDeptId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHeadId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * After an insert, the rowid SQLite assigned is written into the entity and returned as its
     * key; for example, inserting into a table whose highest _id is 41 usually gives rowId 42, and
     * getId() then returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Group entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe lookup: a null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(Group entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A Group counts as stored only once its id is set, either by the caller or by
     * updateKeyAfterInsert. The entity itself must not be null here, since getId is called on it
     * directly.
     */
    @Override
    public boolean hasKey(Group entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, marking Group as an entity whose rows this DAO may update after insertion.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
