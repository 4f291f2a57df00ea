/*
 * Maps OfficialAccountInfo objects to the OFFICIAL_ACCOUNT_INFO SQLite table through greenDAO's
 * AbstractDao. Writing runs entity to bindValues to a prepared statement; reading runs cursor to
 * readEntity, or to readKey for the key alone; after an insert, updateKeyAfterInsert puts the new
 * row id into the entity. Twelve columns share one order across Properties, createTable, the bind
 * indices and the cursor offsets, so adding, removing or moving a field means editing all four in
 * step. Every column except the key is nullable, and a null field is stored and read back as SQL
 * NULL.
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
 * DAO for table "OFFICIAL_ACCOUNT_INFO".
*/
public class OfficialAccountInfoDao extends AbstractDao<OfficialAccountInfo, Long> {

    /**
     * The table name also appears literally in createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "OFFICIAL_ACCOUNT_INFO";

    /**
     * Properties of entity OfficialAccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the "_id" column mark the primary key; each later ordinal equals the
         * column's position in createTable and its offset from the cursor start.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageSetting = new Property(1, String.class, "messageSetting", false, "MESSAGE_SETTING");
        public final static Property HeadId = new Property(2, String.class, "headId", false, "HEAD_ID");
        public final static Property Focused = new Property(3, String.class, "focused", false, "FOCUSED");
        public final static Property OfficialAccountId = new Property(4, String.class, "officialAccountId", false, "OFFICIAL_ACCOUNT_ID");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        /**
         * Typed Long, not long, so the TIMESTAMP column may hold NULL and reads back as null.
         */
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property ShowType = new Property(8, String.class, "showType", false, "SHOW_TYPE");
        public final static Property Signature = new Property(9, String.class, "signature", false, "SIGNATURE");
        /**
         * A separate column from NICKNAME at ordinal 5; the two differ only in the underscore of
         * their column names.
         */
        public final static Property NickName = new Property(10, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserId = new Property(11, String.class, "userId", false, "USER_ID");
    }


    public OfficialAccountInfoDao(DaoConfig config) {
        super(config);
    }

    public OfficialAccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, so running it twice does nothing the second time;
        // false makes the second run fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key is INTEGER PRIMARY KEY AUTOINCREMENT; no other column has NOT NULL, so any
        // entity field may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFICIAL_ACCOUNT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_SETTING\" TEXT," + // 1: messageSetting
                "\"HEAD_ID\" TEXT," + // 2: headId
                "\"FOCUSED\" TEXT," + // 3: focused
                "\"OFFICIAL_ACCOUNT_ID\" TEXT," + // 4: officialAccountId
                "\"NICKNAME\" TEXT," + // 5: nickname
                "\"TIMESTAMP\" INTEGER," + // 6: timestamp
                "\"STATUS\" TEXT," + // 7: status
                "\"SHOW_TYPE\" TEXT," + // 8: showType
                "\"SIGNATURE\" TEXT," + // 9: signature
                "\"NICK_NAME\" TEXT," + // 10: nickName
                "\"USER_ID\" TEXT);"); // 11: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false it fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFICIAL_ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfficialAccountInfo entity) {
        // Clearing first is needed because the statement is reused: a field that is null now would
        // otherwise keep the value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which makes SQLite assign a new row id to the
        // AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each field below is bound only when non-null, at index ordinal plus one; an unbound
        // parameter becomes NULL once the bindings are cleared.
        String messageSetting = entity.getMessageSetting();
        if (messageSetting != null) {
            stmt.bindString(2, messageSetting);
        }
        String headId = entity.getHeadId();
        if (headId != null) {
            stmt.bindString(3, headId);
        }
        String focused = entity.getFocused();
        if (focused != null) {
            stmt.bindString(4, focused);
        }
        String officialAccountId = entity.getOfficialAccountId();
        if (officialAccountId != null) {
            stmt.bindString(5, officialAccountId);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
        // Bound as an integer, not a string, matching the INTEGER type of the TIMESTAMP column.
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(9, showType);
        }
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(10, signature);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(11, nickName);
        }
        // Index 12 is the last parameter, so insert and update statements for this table carry
        // twelve value placeholders.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfficialAccountInfo entity) {
        // Binds exactly as the DatabaseStatement overload does, for a raw SQLiteStatement; a
        // change to one overload must go into the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageSetting = entity.getMessageSetting();
        if (messageSetting != null) {
            stmt.bindString(2, messageSetting);
        }
        String headId = entity.getHeadId();
        if (headId != null) {
            stmt.bindString(3, headId);
        }
        String focused = entity.getFocused();
        if (focused != null) {
            stmt.bindString(4, focused);
        }
        String officialAccountId = entity.getOfficialAccountId();
        if (officialAccountId != null) {
            stmt.bindString(5, officialAccountId);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(9, showType);
        }
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(10, signature);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(11, nickName);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; a NULL key column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfficialAccountInfo readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, since any may be NULL; with offset 4, for instance, id is
        // read from column 4 and userId from column 15.
        OfficialAccountInfo entity = new OfficialAccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageSetting
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // focused
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // officialAccountId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // showType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // signature
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nickName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfficialAccountInfo entity, int offset) {
        // Overwrites every field of an existing instance, including with nulls, so a reload leaves
        // none of its earlier values behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageSetting(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFocused(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOfficialAccountId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Column 6 is read with getLong, the only non-key column not read as a string.
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShowType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSignature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNickName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(OfficialAccountInfo entity, long rowId) {
        // Puts the new SQLite row id into the entity, so a later update or delete by key addresses
        // the same row; the same id is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfficialAccountInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfficialAccountInfo entity) {
        // Dereferences the entity, so a null argument is not accepted here as it is in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
