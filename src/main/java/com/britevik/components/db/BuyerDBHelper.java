/*
 * Opens the app's SQLite file through a singleton helper bound to the current application context.
 * getInstance builds a new helper when none exists yet. It also builds one when
 * ApplicationContextHolder returns a different context than the one the helper was made with. The
 * schema is the table list in TABLES, created in that order.
 */
package com.britevik.components.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britevik.business.db.DBTable;
import com.britevik.widget.common.base.ApplicationContextHolder;

/** The app's own database: histories, recent keywords, visited list items and mail shortcuts. */
public class BuyerDBHelper extends SQLiteOpenHelper {

    static final String DB_NAME = "buyers.db";
    static final int DB_VERSION = 1;
    static final DBTable[] TABLES = {new ProductHistoryDBTable(), new CategoriesHistoryDBTable(),
            new RecentSearchKeywordsDBTable(), new MyKeywordsDBTable(), new SearchListTypeDBTable(),
            new MailShortCutDBTable()};

    private static BuyerDBHelper instance;
    private final Context context;

    private BuyerDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized BuyerDBHelper getInstance() {
        Context context = ApplicationContextHolder.getContext();
        if (instance == null || instance.context != context) {
            instance = new BuyerDBHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DBTable table : TABLES) {
            db.execSQL(table.createSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs every create statement again on an upgrade; nothing here drops tables or copies
        // rows.
        onCreate(db);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed; each ? in whereClause is bound to the next whereArgs
        // entry.
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
