package com.zennoza.tm.tminner.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades tables in place: each table is copied aside, made again from its DAO, and given back
 * the rows' values in the columns the old and new table share.
 */
public class MigrationHelper {

    /**
     * When true, each migrated table is logged at debug level.
     */
    public static boolean debug = false;

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDatabase);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean existed = columns(db, table).size() > 0;
            if (existed) {
                // A temp table left by an earlier call would make the CREATE TABLE below fail, so
                // it is dropped first.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            }
            // The drop tolerates a missing table, while createTable with false fails if the table
            // is still there, so the drop must come first.
            invoke(daoClass, "dropTable", db, true);
            invoke(daoClass, "createTable", db, false);
            if (existed) {
                // Only columns present both in the copy and in the DAO's allColumns are restored;
                // for example, old A,B,C and new A,C,D restore A and C, and D is left NULL or at
                // its default.
                List<String> common = new ArrayList<>(columns(db, temp));
                common.retainAll(Arrays.asList(config.allColumns));
                // With no shared column the old rows are lost along with the copy.
                if (!common.isEmpty()) {
                    // Names are quoted and joined, for example [A, C] becomes "A","C", and the
                    // same list is used for the INSERT target and the SELECT, so values go in by
                    // name.
                    String list = "\"" + android.text.TextUtils.join("\",\"", common) + "\"";
                    db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
            if (debug) {
                Log.d("MigrationHelper", "migrated " + table);
            }
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    /**
     * Calls the DAO class's static method(Database, boolean) by reflection; a missing method or a
     * failed call becomes an IllegalStateException naming the method and the class.
     */
    private static void invoke(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method + " of " + daoClass.getSimpleName(), e);
        }
    }
}
