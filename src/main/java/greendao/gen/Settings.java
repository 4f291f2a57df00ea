package greendao.gen;

/**
 * Entity mapped to table "SETTINGS" (greenDAO 3; written as the generator would, for want of one here).
 */
public class Settings {

    private Long id;
    private long allowChatRecordOnServer;
    private long allowStrangerChatToMe;
    private String customerSettings;
    private long friendRule;
    private long groupRule;
    private String noDisturb;
    private Long timestamp;
    private String range;

    public Settings() {
    }

    public Settings(Long id, long allowChatRecordOnServer, long allowStrangerChatToMe, String customerSettings, long friendRule, long groupRule, String noDisturb, Long timestamp, String range) {
        this.id = id;
        this.allowChatRecordOnServer = allowChatRecordOnServer;
        this.allowStrangerChatToMe = allowStrangerChatToMe;
        this.customerSettings = customerSettings;
        this.friendRule = friendRule;
        this.groupRule = groupRule;
        this.noDisturb = noDisturb;
        this.timestamp = timestamp;
        this.range = range;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAllowChatRecordOnServer() {
        return allowChatRecordOnServer;
    }

    public void setAllowChatRecordOnServer(long allowChatRecordOnServer) {
        this.allowChatRecordOnServer = allowChatRecordOnServer;
    }

    public long getAllowStrangerChatToMe() {
        return allowStrangerChatToMe;
    }

    public void setAllowStrangerChatToMe(long allowStrangerChatToMe) {
        this.allowStrangerChatToMe = allowStrangerChatToMe;
    }

    public String getCustomerSettings() {
        return customerSettings;
    }

    public void setCustomerSettings(String customerSettings) {
        this.customerSettings = customerSettings;
    }

    public long getFriendRule() {
        return friendRule;
    }

    public void setFriendRule(long friendRule) {
        this.friendRule = friendRule;
    }

    public long getGroupRule() {
        return groupRule;
    }

    public void setGroupRule(long groupRule) {
        this.groupRule = groupRule;
    }

    public String getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(String noDisturb) {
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
