/*
 * Wraps the helper's writable database with generic insert, update, delete and select calls, and
 * builds per-table operations on top of them. Rows map to DBData subclasses, which turn themselves
 * into ContentValues and fill themselves from a cursor. Recent keywords and opened list items stay
 * unique because a matching row is deleted before the new one is inserted. Recent lists are cut to
 * RECENT_LIMIT only when read, not when written.
 */
package com.britevik.components.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britevik.business.db.DBData;
import com.britevik.components.module.db.CategoryHistory;
import com.britevik.components.module.db.MailShortCut;
import com.britevik.components.module.db.SearchRecord;

import java.util.ArrayList;

/**
 * Reads and writes the rows of the app's database (BuyerDBHelper): product and category history,
 * recent search keywords, the list items a buyer opened, and mail shortcuts.
 */
public class BuyerDBManager {

    /** How many recent keywords and categories are kept for each search type. */
    static final int RECENT_LIMIT = 10;

    private static final BuyerDBManager INSTANCE = new BuyerDBManager();

    public static BuyerDBManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the helper on every call, so a helper rebuilt for a new context is picked up; the
     * helper itself caches the open database.
     */
    private SQLiteDatabase db() {
        return BuyerDBHelper.getInstance().getWritableDatabase();
    }

    public long insert(String table, DBData data) {
        ContentValues values = data.toContentValues();
        // A row without its own time gets the current epoch milliseconds as text.
        if (!values.containsKey("time")) {
            values.put("time", String.valueOf(System.currentTimeMillis()));
        }
        // Returns the new row id, or -1 when SQLite rejects the insert.
        return db().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause) {
        // No arguments are bound, so whereClause must hold literal values.
        return db().update(table, values, whereClause, null);
    }

    /** Writes every field of a row read before back under its id. */
    public int update(String table, DBData data) {
        return db().update(table, data.toContentValues(), "id=?", new String[]{data.id});
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db().delete(table, whereClause, whereArgs);
    }

    public <T extends DBData> ArrayList<T> select(String table, String selection, String[] selectionArgs,
                                                  String orderBy, Class<T> clazz) {
        return query(table, null, selection, selectionArgs, orderBy, null, clazz);
    }

    /** The rows whose column {@code key} equals {@code value}; only {@code column} is read when given. */
    public <T extends DBData> ArrayList<T> select(String table, String column, String key, String value,
                                                  String orderBy, Class<T> clazz) {
        // The id column is always added to a narrowed read, so the row can later be written back
        // by update(table, data).
        String[] columns = column == null ? null : new String[]{"id", column};
        // key is pasted into the SQL and must be a column name; only value is bound. For example,
        // key "searchType" with value "CompanyStatus" becomes searchType=? with that argument.
        return query(table, columns, key + "=?", new String[]{value}, orderBy, null, clazz);
    }

    private <T extends DBData> ArrayList<T> query(String table, String[] columns, String selection, String[] selectionArgs,
                                                  String orderBy, String limit, Class<T> clazz) {
        ArrayList<T> rows = new ArrayList<>();
        Cursor cursor = db().query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor. If creating the row fails, an
                // IllegalArgumentException naming the class is thrown, and the cursor is still
                // closed.
                T row = clazz.newInstance();
                row.readFrom(cursor);
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    // Recent search keywords, one row per keyword and search type, newest first.

    public void insertKeyWords(String keyword, String searchType) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        // Removing the old row first keeps one row per keyword and type, so searching "led" again
        // moves it to the top instead of adding a copy. The keyword is stored untrimmed, so " led"
        // and "led" remain two rows.
        deleteRecentKeyWord(keyword, searchType);
        SearchRecord record = new SearchRecord();
        record.recentKeywords = keyword;
        record.searchType = searchType;
        record.visitTime = String.valueOf(System.currentTimeMillis());
        insert(RecentSearchKeywordsDBTable.TABLE_NAME, record);
    }

    public ArrayList<SearchRecord> refreshRecentKeywordsList(String searchType) {
        // visitTime is stored as text, so it is cast to a number before sorting; as text, "999"
        // would sort above "1000". Only the newest RECENT_LIMIT rows are returned, and older rows
        // stay in the table.
        return query(RecentSearchKeywordsDBTable.TABLE_NAME, null, "searchType=?", new String[]{searchType},
                "CAST(visitTime AS INTEGER) DESC", String.valueOf(RECENT_LIMIT), SearchRecord.class);
    }

    public ArrayList<SearchRecord> getRecentProductKeywords(String limit) {
        // limit is passed as SQL text, such as "5"; null returns every product keyword.
        return query(RecentSearchKeywordsDBTable.TABLE_NAME, null, "searchType=?", new String[]{"ProductsStatus"},
                "CAST(visitTime AS INTEGER) DESC", limit, SearchRecord.class);
    }

    public int deleteRecentKeyWord(String keyword, String searchType) {
        return delete(RecentSearchKeywordsDBTable.TABLE_NAME, "recentKeywords=? AND searchType=?",
                new String[]{keyword, searchType});
    }

    public int deleteProductRecentKeyword() {
        return delete(RecentSearchKeywordsDBTable.TABLE_NAME, "searchType=?", new String[]{"ProductsStatus"});
    }

    public int deleteSupplierRecentKeyword() {
        return delete(RecentSearchKeywordsDBTable.TABLE_NAME, "searchType=?", new String[]{"CompanyStatus"});
    }

    // Recent categories.

    public ArrayList<CategoryHistory> initRecentCategory() {
        // Returns the newest RECENT_LIMIT categories across all rows; there is no search-type
        // filter here.
        return query(CategoriesHistoryDBTable.TABLE_NAME, null, null, null, "CAST(visitTime AS INTEGER) DESC",
                String.valueOf(RECENT_LIMIT), CategoryHistory.class);
    }

    // List items the buyer opened: products (type "0") and companies (type "1").

    public void insertInToSearchListTable(String id, String type) {
        if (id == null) {
            return;
        }
        // Deleting any row with the same id and type first keeps each opened item in a single row
        // with the latest time.
        delete(SearchListTypeDBTable.TABLE_NAME, "searchListID=? AND searchListType=?", new String[]{id, type});
        ContentValues values = new ContentValues();
        values.put(SearchListTypeDBTable.SEARCH_LIST_ID, id);
        values.put(SearchListTypeDBTable.SEARCH_LIST_TYPE, type);
        values.put("time", String.valueOf(System.currentTimeMillis()));
        db().insert(SearchListTypeDBTable.TABLE_NAME, null, values);
    }

    public ArrayList<String> changeToSearchListRecoder(String type) {
        ArrayList<String> ids = new ArrayList<>();
        // There is no ORDER BY, so SQLite returns the ids in no guaranteed order; an unknown type
        // gives an empty list.
        Cursor cursor = db().query(SearchListTypeDBTable.TABLE_NAME, new String[]{SearchListTypeDBTable.SEARCH_LIST_ID},
                "searchListType=?", new String[]{type}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    // Mail shortcuts: phrases the buyer can add to an inquiry, each selected or not.

    public long insertInToMailShortCutTable(String table, MailShortCut shortCut) {
        // Goes through insert, so a shortcut without its own time is stamped with the current
        // time.
        return insert(table, shortCut);
    }

    public ArrayList<MailShortCut> selectMailShortCutTable(String table, String selection, String[] selectionArgs) {
        return select(table, selection, selectionArgs, null, MailShortCut.class);
    }

    public int updateMailShortCutTable(String table, String keyColumn, String keyValue, String selected) {
        ContentValues values = new ContentValues();
        values.put(MailShortCutDBTable.MAILS_SHORT_CUT_SELECTED, selected);
        // keyColumn is pasted into the SQL as a column name. selected is stored as given, while
        // updateMailShortCutToUnselected writes the text "false".
        return db().update(table, values, keyColumn + "=?", new String[]{keyValue});
    }

    public int updateMailShortCutToUnselected() {
        ContentValues values = new ContentValues();
        values.put(MailShortCutDBTable.MAILS_SHORT_CUT_SELECTED, "false");
        // A null where clause updates every row of the shortcut table; the method returns the
        // number of rows changed.
        return db().update(MailShortCutDBTable.TABLE_NAME, values, null, null);
    }

    public int deleteMailShortCut(String table, String keyColumn, String keyValue) {
        return delete(table, keyColumn + "=?", new String[]{keyValue});
    }
}
