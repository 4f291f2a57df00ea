/*
 * Holds one SETTINGS row as a mutable object keyed by userId; SettingsDao fills it from cursors
 * and reads it when binding statements. Every field is a wrapper type or String, so each can be
 * null and is then written as SQL NULL. The key must be set by the caller because the table never
 * generates it.
 */
package greendao.gen;

/**
 * Entity mapped to table "SETTINGS" (greenDAO 3; written as the generator would, for want of one here).
 */
public class Settings {

    /**
     * Primary key. SettingsDao never assigns it, so it must be set before insert; the column is
     * NOT NULL.
     */
    private String userId;
    private Long allowChatRecordOnServer;
    private Long allowStrangerChatToMe;
    private String customerSettings;
    private Long friendRule;
    private Long groupRule;
    /**
     * Boolean rather than boolean, so an unset value survives a round trip as null instead of
     * collapsing to false.
     */
    private Boolean noDisturb;
    private Long timestamp;
    private String range;

    public Settings() {
    }

    /**
     * Builds an entity that carries only its key, with every other field null.
     */
    public Settings(String userId) {
        this.userId = userId;
    }

    /**
     * Argument order matches the column order that SettingsDao uses when it calls this with one
     * value per column.
     */
    public Settings(String userId, Long allowChatRecordOnServer, Long allowStrangerChatToMe, String customerSettings, Long friendRule, Long groupRule, Boolean noDisturb, Long timestamp, String range) {
        this.userId = userId;
        this.allowChatRecordOnServer = allowChatRecordOnServer;
        this.allowStrangerChatToMe = allowStrangerChatToMe;
        this.customerSettings = customerSettings;
        this.friendRule = friendRule;
        this.groupRule = groupRule;
        this.noDisturb = noDisturb;
        this.timestamp = timestamp;
        this.range = range;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getAllowChatRecordOnServer() {
        return allowChatRecordOnServer;
    }

    public void setAllowChatRecordOnServer(Long allowChatRecordOnServer) {
        this.allowChatRecordOnServer = allowChatRecordOnServer;
    }

    public Long getAllowStrangerChatToMe() {
        return allowStrangerChatToMe;
    }

    public void setAllowStrangerChatToMe(Long allowStrangerChatToMe) {
        this.allowStrangerChatToMe = allowStrangerChatToMe;
    }

    public String getCustomerSettings() {
        return customerSettings;
    }

    public void setCustomerSettings(String customerSettings) {
        this.customerSettings = customerSettings;
    }

    public Long getFriendRule() {
        return friendRule;
    }

    public void setFriendRule(Long friendRule) {
        this.friendRule = friendRule;
    }

    public Long getGroupRule() {
        return groupRule;
    }

    public void setGroupRule(Long groupRule) {
        this.groupRule = groupRule;
    }

    public Boolean getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(Boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
