/*
 * Database row for a saved mail shortcut and its selection state.
 */
package com.britevik.components.module.db;

import com.britevik.business.db.DBData;

public class MailShortCut extends DBData {
    public String mailsShortCutContent;
    public String mailsShortCutSelected;
    public String mailsShortCutID;
    public String time;

    /**
     * Only the exact string "true" counts as selected; null or any other text gives false.
     */
    public boolean isShortCutSelected() {
        return "true".equals(this.mailsShortCutSelected);
    }

}
