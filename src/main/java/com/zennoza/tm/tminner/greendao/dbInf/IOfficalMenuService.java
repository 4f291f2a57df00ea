package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.OfficialMenu;
import java.util.List;

/**
 * What OfficialMenuService offers; the handlers reach the store through this.
 */
public interface IOfficalMenuService {

    void addOrUpdateMenu(OfficialMenu entry);

    void deleteAll();

    void deleteMenus(String officialAccountId);

    OfficialMenu getOfficialMenu(String userId, String accountId, String menuId);

    List<OfficialMenu> getOfficialMenus(String userId, String accountId);

}
