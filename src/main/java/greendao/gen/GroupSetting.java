/*
 * Holds one row of the GROUP_SETTING table as a mutable object: a nullable key, two text
 * identifiers, a nullable integer and one text value. GroupSettingDao fills it from cursors and
 * reads its getters when binding statements.
 */
package greendao.gen;

/**
 * Entity mapped to table "GROUP_SETTING" (greenDAO 3; written as the generator would, for want of one here).
 */
public class GroupSetting {

    /**
     * A null id lets SQLite assign the key on insert, and the DAO then writes the row id back.
     */
    private Long id;
    private String userId;
    private String groupId;
    /**
     * Boxed Integer, so null is stored as SQL NULL rather than 0.
     */
    private Integer messageSetting;
    private String newSetting;

    public GroupSetting() {
    }

    public GroupSetting(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the column order that readEntity uses when it passes cursor values
     * positionally.
     */
    public GroupSetting(Long id, String userId, String groupId, Integer messageSetting, String newSetting) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.messageSetting = messageSetting;
        this.newSetting = newSetting;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getMessageSetting() {
        return messageSetting;
    }

    public void setMessageSetting(Integer messageSetting) {
        this.messageSetting = messageSetting;
    }

    public String getNewSetting() {
        return newSetting;
    }

    public void setNewSetting(String newSetting) {
        this.newSetting = newSetting;
    }
}
