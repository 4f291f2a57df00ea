/*
 * Declares a three-column table schema, all TEXT, which DBTable's tableName and toColumns
 * overrides expose.
 */
package com.britevik.components.db;

import com.britevik.business.db.DBTable;

public class MyKeywordsDBTable extends DBTable {

	public final static String TABLE_NAME = "myKeyWords";
	
	public final static String KEYWORDS = "keyWords";

	/**
	 * The visit time is stored as TEXT, so ordering by this column compares strings, not numbers.
	 */
	public final static String MY_KEY_WORDS_VISIT_TIME = "visitTime";
	
	public final static String MY_WORDS_SEARCH_TYPE = "searchType";

	@Override
	public String[] toColumns() {
		return new String[] { KEYWORDS + " TEXT",
				MY_KEY_WORDS_VISIT_TIME + " TEXT", 
				MY_WORDS_SEARCH_TYPE + " TEXT" };
	}

	@Override
	public String tableName() {
		return TABLE_NAME;
	}

}
