/*
 * Maps OfficialAccountSubMenu objects to rows of the OFFICIAL_ACCOUNT_SUB_MENU table for
 * greenDAO's AbstractDao, which runs the SQL and calls the methods here. bindValues turns an
 * entity's eight fields into statement parameters 1 to 8, and updateKeyAfterInsert writes the
 * assigned row id back. readKey and the readEntity pair rebuild fields from cursor columns
 * offset+0 to offset+7. Properties, createTable, both bindValues and both readEntity methods share
 * one column order and must change together.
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
 * DAO for table "OFFICIAL_ACCOUNT_SUB_MENU".
*/
public class OfficialAccountSubMenuDao extends AbstractDao<OfficialAccountSubMenu, Long> {

    /**
     * Repeated literally in createTable and dropTable, so renaming the table means changing all
     * three places.
     */
    public static final String TABLENAME = "OFFICIAL_ACCOUNT_SUB_MENU";

    /**
     * Properties of entity OfficialAccountSubMenu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset+n and statement parameter n+1; for example,
         * MenuLink, ordinal 5, is read at offset+5 and bound at 6. Only Id is flagged as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property FirstMenuId = new Property(2, String.class, "firstMenuId", false, "FIRST_MENU_ID");
        public final static Property MenuId = new Property(3, String.class, "menuId", false, "MENU_ID");
        public final static Property MenuName = new Property(4, String.class, "menuName", false, "MENU_NAME");
        public final static Property MenuLink = new Property(5, String.class, "menuLink", false, "MENU_LINK");
        public final static Property MenuType = new Property(6, String.class, "menuType", false, "MENU_TYPE");
        public final static Property Index = new Property(7, String.class, "index", false, "INDEX");
    }


    /**
     * Builds the DAO from the config alone, with no session.
     */
    public OfficialAccountSubMenuDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the session to AbstractDao along with the config.
     */
    public OfficialAccountSubMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the create into a no-op when the table is present; without it, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted, which lets the keyword INDEX serve as a column. Every
        // column but _id accepts NULL, and a NULL _id on insert gets a new id from AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFICIAL_ACCOUNT_SUB_MENU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"FIRST_MENU_ID\" TEXT," + // 2: firstMenuId
                "\"MENU_ID\" TEXT," + // 3: menuId
                "\"MENU_NAME\" TEXT," + // 4: menuName
                "\"MENU_LINK\" TEXT," + // 5: menuLink
                "\"MENU_TYPE\" TEXT," + // 6: menuType
                "\"INDEX\" TEXT);"); // 7: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, a missing table is not an error; without it, dropping a missing table
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFICIAL_ACCOUNT_SUB_MENU\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into parameters 1 to 8 through greenDAO's Database statement; the
     * SQLiteStatement overload below must keep the same numbering.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OfficialAccountSubMenu entity) {
        // Sets all parameters to NULL first, so a skipped null field stores NULL rather than a
        // value bound earlier on this statement.
        stmt.clearBindings();
        // Leaving id unbound on insert lets SQLite assign _id, which updateKeyAfterInsert then
        // copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String firstMenuId = entity.getFirstMenuId();
        if (firstMenuId != null) {
            stmt.bindString(3, firstMenuId);
        }
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(4, menuId);
        }
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(5, menuName);
        }
        String menuLink = entity.getMenuLink();
        if (menuLink != null) {
            stmt.bindString(6, menuLink);
        }
        String menuType = entity.getMenuType();
        if (menuType != null) {
            stmt.bindString(7, menuType);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(8, index);
        }
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OfficialAccountSubMenu entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String firstMenuId = entity.getFirstMenuId();
        if (firstMenuId != null) {
            stmt.bindString(3, firstMenuId);
        }
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(4, menuId);
        }
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(5, menuName);
        }
        String menuLink = entity.getMenuLink();
        if (menuLink != null) {
            stmt.bindString(6, menuLink);
        }
        String menuType = entity.getMenuType();
        if (menuType != null) {
            stmt.bindString(7, menuType);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(8, index);
        }
    }

    /**
     * Reads the key alone from offset+0; a NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Constructs a new entity from columns offset to offset+7; for example, with offset 3, id
     * comes from column 3 and index from column 10. NULL columns give null fields.
     */
    @Override
    public OfficialAccountSubMenu readEntity(Cursor cursor, int offset) {
        OfficialAccountSubMenu entity = new OfficialAccountSubMenu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstMenuId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menuId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // menuName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // menuLink
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // menuType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // index
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place from the same columns as the other readEntity; a NULL
     * column resets its field to null.
     */
    @Override
    public void readEntity(Cursor cursor, OfficialAccountSubMenu entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstMenuId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMenuName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMenuLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenuType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /**
     * Stores the row id SQLite assigned, so the entity now has a key, and returns that id.
     */
    @Override
    protected final Long updateKeyAfterInsert(OfficialAccountSubMenu entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity as well as for one never inserted.
     */
    @Override
    public Long getKey(OfficialAccountSubMenu entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; returns true once an id is set.
     */
    @Override
    public boolean hasKey(OfficialAccountSubMenu entity) {
        return entity.getId() != null;
    }

    /**
     * True, because each column has a setter, as the in-place readEntity overload needs.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
