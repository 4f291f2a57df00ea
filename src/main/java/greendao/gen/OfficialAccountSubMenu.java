package greendao.gen;

/**
 * Entity mapped to table "OFFICIAL_ACCOUNT_SUB_MENU" (greenDAO 3; written as the generator would, for want of one here).
 */
public class OfficialAccountSubMenu {

    private Long id;
    private String userId;
    private String firstMenuId;
    private String menuId;
    private Long index;

    public OfficialAccountSubMenu() {
    }

    public OfficialAccountSubMenu(Long id) {
        this.id = id;
    }

    public OfficialAccountSubMenu(Long id, String userId, String firstMenuId, String menuId, Long index) {
        this.id = id;
        this.userId = userId;
        this.firstMenuId = firstMenuId;
        this.menuId = menuId;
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

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }
}
