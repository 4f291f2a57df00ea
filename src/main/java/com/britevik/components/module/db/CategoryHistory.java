/*
 * Database record of a visited category, storing every value, including times and flags, as a
 * string.
 */
package com.britevik.components.module.db;

import com.britevik.business.db.DBData;

public class CategoryHistory extends DBData {

    public String category;
    public String categoriesHistory;
    public String searchFlag;
    public String visitTime;
    public String time;
    public String isFavorites;
    public String sourceSubject;

}
