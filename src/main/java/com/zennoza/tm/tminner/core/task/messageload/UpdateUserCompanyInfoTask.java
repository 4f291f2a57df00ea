/*
 * Writes contacts' company names into the friend store under the current user's id, making one
 * database update for each map entry.
 */
package com.zennoza.tm.tminner.core.task.messageload;

import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.task.BaseHandler;

import java.util.Map;

/**
 * Stores the company names of contacts (friend user id to company name).
 */
public class UpdateUserCompanyInfoTask extends BaseHandler<Map<String, String>, Void> {

    @Override
    public Void handle(Map<String, String> companyInfo) {
        // A null map is ignored; an empty map makes no updates.
        if (companyInfo == null) {
            return null;
        }
        for (Map.Entry<String, String> e : companyInfo.entrySet()) {
            DBHelper.getDefault().getFriendDb().updateFriendCompanyName(getSelfUserId(), e.getKey(), e.getValue());
        }
        return null;
    }
}
