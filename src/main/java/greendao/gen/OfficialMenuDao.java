/*
 * Maps OfficialMenu objects to rows of the OFFICIAL_MENU table for greenDAO's AbstractDao, which
 * issues the SQL and calls back into these methods. bindValues writes an entity's eleven fields to
 * statement parameters 1 to 11, and updateKeyAfterInsert copies the new row id into the entity.
 * readKey and the two readEntity methods read cursor columns offset+0 to offset+10.
 * childMenusCount is a primitive int in a NOT NULL column, so unlike the other fields it is always
 * bound and read without a null test. Properties, createTable, both bindValues and both readEntity
 * methods share one column order and must change together.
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
 * DAO for table "OFFICIAL_MENU".
*/
public class OfficialMenuDao extends AbstractDao<OfficialMenu, Long> {

    /**
     * Duplicated as a literal in createTable and dropTable, so a rename must touch all three
     * places.
     */
    public static final String TABLENAME = "OFFICIAL_MENU";

    /**
     * Properties of entity OfficialMenu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n and statement parameter n+1; for example,
         * OfficialAccountId, ordinal 7, is read at offset+7 and bound at 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed int.class rather than a wrapper, matching the primitive field and the NOT NULL
         * column.
         */
        public final static Property ChildMenusCount = new Property(1, int.class, "childMenusCount", false, "CHILD_MENUS_COUNT");
        public final static Property ChildMenusList = new Property(2, String.class, "childMenusList", false, "CHILD_MENUS_LIST");
        public final static Property MenuId = new Property(3, String.class, "menuId", false, "MENU_ID");
        public final static Property MenuLink = new Property(4, String.class, "menuLink", false, "MENU_LINK");
        public final static Property MenuName = new Property(5, String.class, "menuName", false, "MENU_NAME");
        public final static Property MenuType = new Property(6, String.class, "menuType", false, "MENU_TYPE");
        public final static Property OfficialAccountId = new Property(7, String.class, "officialAccountId", false, "OFFICIAL_ACCOUNT_ID");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        public final static Property Index = new Property(9, String.class, "index", false, "INDEX");
        public final static Property FirstMenuId = new Property(10, String.class, "firstMenuId", false, "FIRST_MENU_ID");
    }


    /**
     * Builds the DAO from the config alone, with no session.
     */
    public OfficialMenuDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the session to AbstractDao along with the config.
     */
    public OfficialMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the create a no-op on an existing table; otherwise execSQL fails if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHILD_MENUS_COUNT is the only column declared NOT NULL, so SQLite would reject a NULL
        // there; bindValues avoids that by always binding it. Quoting lets INDEX, an SQL keyword,
        // be a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFICIAL_MENU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHILD_MENUS_COUNT\" INTEGER NOT NULL ," + // 1: childMenusCount
                "\"CHILD_MENUS_LIST\" TEXT," + // 2: childMenusList
                "\"MENU_ID\" TEXT," + // 3: menuId
                "\"MENU_LINK\" TEXT," + // 4: menuLink
                "\"MENU_NAME\" TEXT," + // 5: menuName
                "\"MENU_TYPE\" TEXT," + // 6: menuType
                "\"OFFICIAL_ACCOUNT_ID\" TEXT," + // 7: officialAccountId
                "\"USER_ID\" TEXT," + // 8: userId
                "\"INDEX\" TEXT," + // 9: index
                "\"FIRST_MENU_ID\" TEXT);"); // 10: firstMenuId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists lets the drop pass silently when the table is absent; otherwise SQLite reports
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFICIAL_MENU\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into parameters 1 to 11 on greenDAO's Database statement; the
     * SQLiteStatement overload must use the same numbers.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OfficialMenu entity) {
        // Resets all parameters to NULL, so each skipped null field stores NULL rather than a
        // leftover value.
        stmt.clearBindings();
        // An unbound id lets SQLite assign _id on insert, and updateKeyAfterInsert then records
        // it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null test is needed, since the int always has a value (0 by default), so the NOT NULL
        // column is always satisfied.
        stmt.bindLong(2, entity.getChildMenusCount());
        String childMenusList = entity.getChildMenusList();
        if (childMenusList != null) {
            stmt.bindString(3, childMenusList);
        }
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(4, menuId);
        }
        String menuLink = entity.getMenuLink();
        if (menuLink != null) {
            stmt.bindString(5, menuLink);
        }
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(6, menuName);
        }
        String menuType = entity.getMenuType();
        if (menuType != null) {
            stmt.bindString(7, menuType);
        }
        String officialAccountId = entity.getOfficialAccountId();
        if (officialAccountId != null) {
            stmt.bindString(8, officialAccountId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(10, index);
        }
        String firstMenuId = entity.getFirstMenuId();
        if (firstMenuId != null) {
            stmt.bindString(11, firstMenuId);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep this in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OfficialMenu entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChildMenusCount());
        String childMenusList = entity.getChildMenusList();
        if (childMenusList != null) {
            stmt.bindString(3, childMenusList);
        }
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(4, menuId);
        }
        String menuLink = entity.getMenuLink();
        if (menuLink != null) {
            stmt.bindString(5, menuLink);
        }
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(6, menuName);
        }
        String menuType = entity.getMenuType();
        if (menuType != null) {
            stmt.bindString(7, menuType);
        }
        String officialAccountId = entity.getOfficialAccountId();
        if (officialAccountId != null) {
            stmt.bindString(8, officialAccountId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(10, index);
        }
        String firstMenuId = entity.getFirstMenuId();
        if (firstMenuId != null) {
            stmt.bindString(11, firstMenuId);
        }
    }

    /**
     * Returns the key at offset+0, or null for a NULL _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an entity from columns offset to offset+10; for example, with offset 2, id is column
     * 2, childMenusCount column 3 and firstMenuId column 12. NULL key and String columns become
     * null, while childMenusCount is read with getInt directly because its field cannot hold null.
     */
    @Override
    public OfficialMenu readEntity(Cursor cursor, int offset) {
        OfficialMenu entity = new OfficialMenu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // childMenusCount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // childMenusList
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menuId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // menuLink
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // menuName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // menuType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // officialAccountId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // index
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // firstMenuId
        );
        return entity;
    }

    /**
     * Overwrites an existing entity in place from the same columns as the other readEntity; keep
     * their offsets identical.
     */
    @Override
    public void readEntity(Cursor cursor, OfficialMenu entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChildMenusCount(cursor.getInt(offset + 1));
        entity.setChildMenusList(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMenuLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMenuName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenuType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOfficialAccountId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIndex(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFirstMenuId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    /**
     * Stores the row id SQLite assigned into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(OfficialMenu entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Yields null both for a null entity and for one with no id.
     */
    @Override
    public Long getKey(OfficialMenu entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so it must not be null; returns true once an id is present.
     */
    @Override
    public boolean hasKey(OfficialMenu entity) {
        return entity.getId() != null;
    }

    /**
     * True, because every column has a setter, which the in-place readEntity uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
