/*
 * Maps ChatDraftMsg to the CHAT_DRAFT_MSG table for greenDAO's AbstractDao. The static createTable
 * and dropTable build the schema. bindValues writes an entity's fields into a statement in column
 * order, and readKey and readEntity turn a cursor row back into an entity. The positions must line
 * up: property ordinal n is statement parameter n+1 and cursor column offset+n. The key is the
 * autoincrement _id, copied into the entity after an insert.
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
 * DAO for table "CHAT_DRAFT_MSG".
*/
public class ChatDraftMsgDao extends AbstractDao<ChatDraftMsg, Long> {

    /**
     * The same name is written out literally in the SQL of createTable and dropTable, so a rename
     * must touch all three.
     */
    public static final String TABLENAME = "CHAT_DRAFT_MSG";

    /**
     * Properties of entity ChatDraftMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key, column _id; the ordinals of all five properties fix the
         * order used in bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatType = new Property(1, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property ChatId = new Property(2, String.class, "chatId", false, "CHAT_ID");
        public final static Property DraftMsg = new Property(3, String.class, "draftMsg", false, "DRAFT_MSG");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    }


    public ChatDraftMsgDao(DaoConfig config) {
        super(config);
    }

    public ChatDraftMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true an existing table is left alone; MigrationHelper passes false, so there the
        // table must already be gone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Leaving parameter 1 unbound lets SQLite pick the _id; CHAT_TYPE is NOT NULL to match the
        // primitive int field.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_DRAFT_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 1: chatType
                "\"CHAT_ID\" TEXT," + // 2: chatId
                "\"DRAFT_MSG\" TEXT," + // 3: draftMsg
                "\"USER_ID\" TEXT);"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from throwing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_DRAFT_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatDraftMsg entity) {
        // Clearing first makes any slot skipped for a null field bind as NULL, instead of keeping
        // the previous entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is bound only when id is set; left unbound it is NULL, and the insert
            // gets a fresh autoincrement id.
            stmt.bindLong(1, id);
        }
        // Bound unconditionally, since an int cannot be null.
        stmt.bindLong(2, entity.getChatType());
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }
        String draftMsg = entity.getDraftMsg();
        if (draftMsg != null) {
            stmt.bindString(4, draftMsg);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatDraftMsg entity) {
        // Same binding for the platform SQLiteStatement; the two methods must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChatType());
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }
        String draftMsg = entity.getDraftMsg();
        if (draftMsg != null) {
            stmt.bindString(4, draftMsg);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset+0; offset lets the entity start anywhere in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatDraftMsg readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's order; chatType is read without a null check
        // because its column is NOT NULL.
        ChatDraftMsg entity = new ChatDraftMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chatType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // draftMsg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatDraftMsg entity, int offset) {
        // Refills an existing entity in place with the same columns and rules as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatType(cursor.getInt(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDraftMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChatDraftMsg entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so the entity has a key for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatDraftMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatDraftMsg entity) {
        // True once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao update calls for this entity.
        return true;
    }

}
