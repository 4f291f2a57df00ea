/*
 * Database row holding recent search keywords, the search type and times as strings.
 */
package com.britevik.components.module.db;

import com.britevik.business.db.DBData;

/**
 * describe: SearchRecord type db
 */
public class SearchRecord extends DBData {
    public String recentKeywords;
    public String searchType;
    public String visitTime;
    public String time;
}
