package com.britevik.components.db;

import com.britevik.business.db.DBTable;

/** The categories a buyer searched in, most recent first by visitTime. */
public class CategoriesHistoryDBTable extends DBTable {

    public final static String TABLE_NAME = "categorieshistory";

    @Override
    public String[] toColumns() {
        return new String[]{"category TEXT", "categoriesHistory TEXT", "searchFlag TEXT", "visitTime TEXT",
                "isFavorites TEXT", "sourceSubject TEXT"};
    }

    @Override
    public String tableName() {
        return TABLE_NAME;
    }
}
