/*
 * Declares a three-column table schema as constants, which the DBTable overrides return. Every
 * column, the selected flag and the ID included, is declared TEXT.
 */
package com.britevik.components.db;

import com.britevik.business.db.DBTable;

public class MailShortCutDBTable extends DBTable {

    public final static String TABLE_NAME = "mailsShortCutTable";

    public final static String MAILS_SHORT_CUT_CONTENT = "mailsShortCutContent";

    public final static String MAILS_SHORT_CUT_SELECTED = "mailsShortCutSelected";

    public final static String MAILS_SHORT_CUT_ID = "mailsShortCutID";

    /**
     * Each entry is a column name followed by its SQL type, listed in column order.
     */
    @Override
    public String[] toColumns() {
        return new String[] {
                MAILS_SHORT_CUT_CONTENT + " TEXT", MAILS_SHORT_CUT_SELECTED
                + " TEXT", MAILS_SHORT_CUT_ID + " TEXT"
        };
    }

    @Override
    public String tableName() {
        return TABLE_NAME;
    }

}
