/*
 * Maps UserRelationShip objects to rows of a five-column SQLite table and back for the greenDAO
 * base class. Writes go through bindValues, which fills statement parameters 1 to 5 in column
 * order. Reads go through readKey and the two readEntity methods, which take the same columns from
 * a cursor starting at a given offset. After an insert, updateKeyAfterInsert stores the new row id
 * in the entity, where getKey and hasKey find it. The createTable column order, the Property
 * ordinals, the bind positions and the cursor offsets must stay in step.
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
 * DAO for table "USER_RELATION_SHIP".
*/
public class UserRelationShipDao extends AbstractDao<UserRelationShip, Long> {

    public static final String TABLENAME = "USER_RELATION_SHIP";

    /**
     * Properties of entity UserRelationShip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to a column named _id, not ID; ordinals 0 to 4
         * equal the positions readEntity adds to its offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Domain = new Property(1, String.class, "domain", false, "DOMAIN");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    }


    public UserRelationShipDao(DaoConfig config) {
        super(config);
    }

    public UserRelationShipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RELATION_SHIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOMAIN\" TEXT," + // 1: domain
                "\"EMAIL\" TEXT," + // 2: email
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"USER_ID\" TEXT);"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RELATION_SHIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRelationShip entity) {
        // Clearing resets every parameter to NULL, so a field that is null below is stored as NULL
        // rather than keeping a value bound for a previous entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY column gets a fresh row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(2, domain);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRelationShip entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(2, domain);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserRelationShip readEntity(Cursor cursor, int offset) {
        // isNull is tested before each read because Cursor leaves getLong and getString on a NULL
        // column to the implementation; with offset 3, for example, the id comes from column 3 and
        // userId from column 7.
        UserRelationShip entity = new UserRelationShip( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // domain
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRelationShip entity, int offset) {
        // Overwrites all five fields of an existing instance in place, so no value from before the
        // read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDomain(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserRelationShip entity, long rowId) {
        // The insert's row id becomes the key: rowId 7 sets id 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRelationShip entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRelationShip entity) {
        // Unlike getKey, this reads entity directly, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
