/*
 * Maps ScheduleInfo objects to and from rows of the SQLite table SCHEDULE_INFO for greenDAO's
 * AbstractDao. Column order is written out in several places and all of them must agree: the
 * Properties ordinals 0 to 12, the column list in createTable, the bind indexes in both bindValues
 * overloads (ordinal plus one) and the cursor offsets in readKey and both readEntity methods. On
 * insert, bindValues leaves the id slot unbound when the entity has no key, SQLite assigns one,
 * and updateKeyAfterInsert copies the new row id back into the entity.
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
 * DAO for table "SCHEDULE_INFO".
*/
public class ScheduleInfoDao extends AbstractDao<ScheduleInfo, Long> {

    /**
     * Table name, matching the quoted name used in the SQL strings below.
     */
    public static final String TABLENAME = "SCHEDULE_INFO";

    /**
     * Properties of entity ScheduleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. Only Id is flagged as primary key
         * (the true argument), and it maps to the "_id" column rather than an upper-cased name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property RemindType = new Property(2, String.class, "remindType", false, "REMIND_TYPE");
        /**
         * StartTime and EndTime are declared with primitive long.class, matching the non-null long
         * fields and the NOT NULL columns.
         */
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "END_TIME");
        public final static Property ShowStartTime = new Property(5, String.class, "showStartTime", false, "SHOW_START_TIME");
        public final static Property ShowEndTime = new Property(6, String.class, "showEndTime", false, "SHOW_END_TIME");
        public final static Property SvrId = new Property(7, String.class, "svrId", false, "SVR_ID");
        public final static Property ProgressList = new Property(8, String.class, "progressList", false, "PROGRESS_LIST");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property CreateTime = new Property(11, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
    }


    public ScheduleInfoDao(DaoConfig config) {
        super(config);
    }

    public ScheduleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields "CREATE TABLE IF NOT EXISTS \"SCHEDULE_INFO\"
        // (...", which does nothing when the table already exists. With false, the statement fails
        // on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
        // picks the key when none is bound, and only START_TIME and END_TIME are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATUS\" TEXT," + // 1: status
                "\"REMIND_TYPE\" TEXT," + // 2: remindType
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: endTime
                "\"SHOW_START_TIME\" TEXT," + // 5: showStartTime
                "\"SHOW_END_TIME\" TEXT," + // 6: showEndTime
                "\"SVR_ID\" TEXT," + // 7: svrId
                "\"PROGRESS_LIST\" TEXT," + // 8: progressList
                "\"CONTENT\" TEXT," + // 9: content
                "\"TITLE\" TEXT," + // 10: title
                "\"CREATE_TIME\" INTEGER," + // 11: createTime
                "\"USER_ID\" TEXT);"); // 12: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error; with false it is. Dropping
        // removes every stored schedule row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleInfo entity) {
        // Clearing first matters because null fields are skipped rather than bound. If the
        // statement was used before, a skipped slot would otherwise keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the column receives NULL and SQLite assigns the next key;
        // a non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
        String remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindString(3, remindType);
        }
        // startTime and endTime are primitives, so they are always bound, with 0 if never set.
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        String showStartTime = entity.getShowStartTime();
        if (showStartTime != null) {
            stmt.bindString(6, showStartTime);
        }
        String showEndTime = entity.getShowEndTime();
        if (showEndTime != null) {
            stmt.bindString(7, showEndTime);
        }
        String svrId = entity.getSvrId();
        if (svrId != null) {
            stmt.bindString(8, svrId);
        }
        String progressList = entity.getProgressList();
        if (progressList != null) {
            stmt.bindString(9, progressList);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(12, createTime);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
    }

    /**
     * Same binding as the overload above, but on Android's SQLiteStatement; the two must stay
     * identical in indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
        String remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindString(3, remindType);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        String showStartTime = entity.getShowStartTime();
        if (showStartTime != null) {
            stmt.bindString(6, showStartTime);
        }
        String showEndTime = entity.getShowEndTime();
        if (showEndTime != null) {
            stmt.bindString(7, showEndTime);
        }
        String svrId = entity.getSvrId();
        if (svrId != null) {
            stmt.bindString(8, svrId);
        }
        String progressList = entity.getProgressList();
        if (progressList != null) {
            stmt.bindString(9, progressList);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(12, createTime);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at offset; returns null when that
        // column holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScheduleInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 3 the id
        // is read from column 3 and status from column 4. Arguments follow the constructor's
        // parameter order. START_TIME and END_TIME are read without an isNull check because those
        // columns are NOT NULL.
        ScheduleInfo entity = new ScheduleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remindType
            cursor.getLong(offset + 3), // startTime
            cursor.getLong(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // showStartTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // showEndTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // svrId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // progressList
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScheduleInfo entity, int offset) {
        // Refreshes an existing object in place, using the same offsets and null handling as the
        // constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemindType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setShowStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShowEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSvrId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgressList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(ScheduleInfo entity, long rowId) {
        // Stores the row id SQLite assigned on insert back into the entity, so later hasKey and
        // getKey calls see it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScheduleInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScheduleInfo entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored rows of this type can be changed after
        // insert.
        return true;
    }

}
