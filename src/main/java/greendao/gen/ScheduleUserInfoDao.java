/*
 * Maps ScheduleUserInfo objects to and from the SCHEDULE_USER_INFO table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. Both bindValues overloads write entity
 * fields into statement parameters 1 to 5, and both readEntity methods read them back from cursor
 * columns offset to offset+4, all in the order given by Properties. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the entity so later updates and deletes can
 * find the row. A column change has to be made in Properties, createTable, both bindValues and
 * both readEntity methods together.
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
 * DAO for table "SCHEDULE_USER_INFO".
*/
public class ScheduleUserInfoDao extends AbstractDao<ScheduleUserInfo, Long> {

    public static final String TABLENAME = "SCHEDULE_USER_INFO";

    /**
     * Properties of entity ScheduleUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the true key flag and the "_id" column name make this the primary key
         * property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FromUserid = new Property(1, String.class, "fromUserid", false, "FROM_USERID");
        /**
         * Declared as primitive boolean and stored as INTEGER 0 or 1.
         */
        public final static Property Status = new Property(2, boolean.class, "status", false, "STATUS");
        public final static Property SvrId = new Property(3, String.class, "svrId", false, "SVR_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    }


    public ScheduleUserInfoDao(DaoConfig config) {
        super(config);
    }

    public ScheduleUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM_USERID\" TEXT," + // 1: fromUserid
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"SVR_ID\" TEXT," + // 3: svrId
                "\"USER_ID\" TEXT);"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleUserInfo entity) {
        // The statement is reused, and a null field skips its bind below; clearing first makes
        // such a field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String fromUserid = entity.getFromUserid();
        if (fromUserid != null) {
            stmt.bindString(2, fromUserid);
        }
        // Bound with no null check because the getter returns a primitive: true is stored as 1 and
        // false as 0.
        stmt.bindLong(3, entity.getStatus() ? 1L: 0L);
        String svrId = entity.getSvrId();
        if (svrId != null) {
            stmt.bindString(4, svrId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleUserInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String fromUserid = entity.getFromUserid();
        if (fromUserid != null) {
            stmt.bindString(2, fromUserid);
        }
        stmt.bindLong(3, entity.getStatus() ? 1L: 0L);
        String svrId = entity.getSvrId();
        if (svrId != null) {
            stmt.bindString(4, svrId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, and maps NULL to null rather than to whatever getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScheduleUserInfo readEntity(Cursor cursor, int offset) {
        // offset shifts every column index. For example, with offset 3 the id comes from column 3
        // and userId from column 7.
        ScheduleUserInfo entity = new ScheduleUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fromUserid
            cursor.getShort(offset + 2) != 0, // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // svrId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userId
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, using the same column mapping as the constructing
     * overload, so the object is updated without allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, ScheduleUserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any nonzero stored value reads as true and 0 reads as false.
        entity.setStatus(cursor.getShort(offset + 2) != 0);
        entity.setSvrId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(ScheduleUserInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the _id value itself. Storing it on the
        // entity makes hasKey true and lets it match its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScheduleUserInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScheduleUserInfo entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao call updateKeyAfterInsert after inserts, so the
        // generated id is written back into the entity.
        return true;
    }

}
