/*
 * Request naming which official account and which of its menus was clicked; the constructor sets
 * both ids and the class only reads them after that.
 */
package com.zennoza.tm.tminner.android.pojo.req;

/**
 * A click on an official account's menu.
 */
public class OfficialMenuClickReqData {

    private String officialId;
    private String menuId;

    public OfficialMenuClickReqData(String officialId, String menuId) {
        this.officialId = officialId;
        this.menuId = menuId;
    }

    public String getOfficialId() {
        return officialId;
    }

    public String getMenuId() {
        return menuId;
    }
}
