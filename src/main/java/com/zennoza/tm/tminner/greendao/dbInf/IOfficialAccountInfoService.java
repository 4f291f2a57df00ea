/*
 * Declares the official-account store operations: adding or updating an account, listing a user's
 * accounts or their ids, getting one account and setting an account's status.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.OfficialAccountInfo;
import java.util.List;

/**
 * What OfficialAccountInfoService offers; the handlers reach the store through this.
 */
public interface IOfficialAccountInfoService {

    void addOrUpdateAccount(OfficialAccountInfo entry);

    List<OfficialAccountInfo> getAllOfficialAccountInfo( String userId);

    OfficialAccountInfo getOfficialAccount(String userId, String accountId);

    List<String> getOfficialAccoutIds(String userId);

    List<OfficialAccountInfo> getOfficialAccouts(String userId);

    /**
     * The status is a plain int, set for one account of the user.
     */
    void updateOfficialStatus(String userId, String accountId, int status);

}
