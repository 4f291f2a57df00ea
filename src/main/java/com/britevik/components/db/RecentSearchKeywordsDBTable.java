/*
 * Declares a three-column table schema, all TEXT, which the tableName and toColumns overrides of
 * DBTable return.
 */
package com.britevik.components.db;

import com.britevik.business.db.DBTable;

public class RecentSearchKeywordsDBTable extends DBTable {
	
	public final static String TABLE_NAME = "recentSearchKeywords";
	
	public final static String RECENT_KEYWORDS = "recentKeywords";

	/**
	 * The visit time is held as TEXT, so SQL ordering by it compares strings, and "9" sorts after
	 * "10".
	 */
	public final static String RECENT_KEYWORDS_VISIT_TIME = "visitTime";
	
	public final static String SEARCH_TYPE = "searchType";
	
	@Override
	public String[] toColumns() {
		return new String[] { RECENT_KEYWORDS + " TEXT",
				RECENT_KEYWORDS_VISIT_TIME + " TEXT", 
				SEARCH_TYPE + " TEXT" };
	}

	@Override
	public String tableName() {
		return TABLE_NAME;
	}
}
