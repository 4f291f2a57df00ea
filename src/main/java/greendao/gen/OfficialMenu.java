/*
 * Holds one row of the OFFICIAL_MENU table as a mutable object with a getter and setter per
 * column, created, filled and read by OfficialMenuDao.
 */
package greendao.gen;

/**
 * Entity mapped to table "OFFICIAL_MENU" (greenDAO 3; written as the generator would, for want of one here).
 */
public class OfficialMenu {

    /**
     * Null before insert; the DAO stores the assigned row id here afterwards, and hasKey tests it
     * for null.
     */
    private Long id;
    /**
     * A primitive, so it is never null: the no-arg and id-only constructors leave it 0, and the
     * DAO always binds it, which satisfies the NOT NULL column.
     */
    private int childMenusCount;
    /**
     * Stored as one String column; this class neither parses it nor checks it against
     * childMenusCount.
     */
    private String childMenusList;
    private String menuId;
    private String menuLink;
    private String menuName;
    private String menuType;
    private String officialAccountId;
    private String userId;
    /**
     * Maps to the quoted column INDEX.
     */
    private String index;
    private String firstMenuId;

    public OfficialMenu() {
    }

    public OfficialMenu(Long id) {
        this.id = id;
    }

    /**
     * The parameter order must match the DAO's columns, since readEntity passes them by position.
     * childMenusCount comes second and, as an int, receives the cursor's getInt result with no
     * null check.
     */
    public OfficialMenu(Long id, int childMenusCount, String childMenusList, String menuId, String menuLink, String menuName, String menuType, String officialAccountId, String userId, String index, String firstMenuId) {
        this.id = id;
        this.childMenusCount = childMenusCount;
        this.childMenusList = childMenusList;
        this.menuId = menuId;
        this.menuLink = menuLink;
        this.menuName = menuName;
        this.menuType = menuType;
        this.officialAccountId = officialAccountId;
        this.userId = userId;
        this.index = index;
        this.firstMenuId = firstMenuId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChildMenusCount() {
        return childMenusCount;
    }

    public void setChildMenusCount(int childMenusCount) {
        this.childMenusCount = childMenusCount;
    }

    public String getChildMenusList() {
        return childMenusList;
    }

    public void setChildMenusList(String childMenusList) {
        this.childMenusList = childMenusList;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuLink() {
        return menuLink;
    }

    public void setMenuLink(String menuLink) {
        this.menuLink = menuLink;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getOfficialAccountId() {
        return officialAccountId;
    }

    public void setOfficialAccountId(String officialAccountId) {
        this.officialAccountId = officialAccountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getFirstMenuId() {
        return firstMenuId;
    }

    public void setFirstMenuId(String firstMenuId) {
        this.firstMenuId = firstMenuId;
    }
}
