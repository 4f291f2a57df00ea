package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.OfficialAccountSubMenu;
import java.util.List;

/**
 * What OfficalSubMenuService offers; the handlers reach the store through this.
 */
public interface IOfficalSubMenuService {

    void addOrUpdate(OfficialAccountSubMenu entry);

    void deleteAll();

    void deleteOfficialSubMenu(String menuIndex);

    OfficialAccountSubMenu getSubMenu(String userId,String firstMenuId, String MenuId);

    List<OfficialAccountSubMenu> getSubMenuList(String userId,String firstMenuId);

}
