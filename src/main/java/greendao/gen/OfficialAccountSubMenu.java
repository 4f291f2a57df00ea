/*
 * Holds one row of the OFFICIAL_ACCOUNT_SUB_MENU table as a plain mutable object with a getter and
 * setter per column. OfficialAccountSubMenuDao builds instances through the all-fields constructor
 * and reads or refills them through the accessors.
 */
package greendao.gen;

/**
 * Entity mapped to table "OFFICIAL_ACCOUNT_SUB_MENU" (greenDAO 3; written as the generator would, for want of one here).
 */
public class OfficialAccountSubMenu {
    /**
     * Null until the row is inserted, after which the DAO sets it to the row id SQLite assigned; a
     * null id tells the DAO the entity has no key yet.
     */
    private Long id;
    private String userId;
    private String firstMenuId;
    private String menuId;
    private String menuName;
    private String menuLink;
    private String menuType;
    /**
     * Stored in the column named INDEX, an SQL keyword that works as a column name only because
     * the DAO quotes column names.
     */
    private String index;

    public OfficialAccountSubMenu() {
    }

    public OfficialAccountSubMenu(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the DAO's column order, because readEntity passes cursor columns
     * offset+0 to offset+7 by position. Swapping two String parameters would silently swap fields
     * without any compile error.
     */
    public OfficialAccountSubMenu(Long id, String userId, String firstMenuId, String menuId, String menuName, String menuLink, String menuType, String index) {
        this.id = id;
        this.userId = userId;
        this.firstMenuId = firstMenuId;
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuLink = menuLink;
        this.menuType = menuType;
        this.index = index;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstMenuId() {
        return firstMenuId;
    }

    public void setFirstMenuId(String firstMenuId) {
        this.firstMenuId = firstMenuId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuLink() {
        return menuLink;
    }

    public void setMenuLink(String menuLink) {
        this.menuLink = menuLink;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

}
