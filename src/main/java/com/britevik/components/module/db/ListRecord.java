/*
 * Database row for a search list, with its id, type and time as strings.
 */
package com.britevik.components.module.db;

import com.britevik.business.db.DBData;

/**
 * describe: ListRecord type db
 */
public class ListRecord extends DBData {
    public String searchListID;
    public String searchListType;
    public String time;
}
