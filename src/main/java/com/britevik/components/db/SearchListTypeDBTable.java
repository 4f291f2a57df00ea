/*
 * Declares a two-column table schema, both columns TEXT, which the two DBTable overrides return.
 */
package com.britevik.components.db;

import com.britevik.business.db.DBTable;

public class SearchListTypeDBTable extends DBTable {

    public final static String TABLE_NAME = "searchListTypeTable";

    /**
     * The list ID is stored as TEXT, so lookups must bind it as a string.
     */
    public final static String SEARCH_LIST_ID = "searchListID";

    public final static String SEARCH_LIST_TYPE = "searchListType";

    @Override
    public String[] toColumns() {
        return new String[]{
                SEARCH_LIST_ID + " TEXT", SEARCH_LIST_TYPE
                + " TEXT"
        };
    }

    @Override
    public String tableName() {
        return TABLE_NAME;
    }
}
