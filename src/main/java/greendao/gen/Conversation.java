package greendao.gen;

/**
 * Entity mapped to table "CONVERSATION" (greenDAO 3; written as the generator would, for want of one here).
 */
public class Conversation {

    private Long id;
    private String recentContactType;
    private String recentId;
    private String userId;
    private Long timestamp;
    private String conversation;
    private Long role;
    private boolean showNotify;
    private Boolean unread;
    private String companyName;
    private String fullName;

    public Conversation() {
    }

    public Conversation(Long id, String recentContactType, String recentId, String userId, Long timestamp, String conversation, Long role, boolean showNotify, Boolean unread, String companyName, String fullName) {
        this.id = id;
        this.recentContactType = recentContactType;
        this.recentId = recentId;
        this.userId = userId;
        this.timestamp = timestamp;
        this.conversation = conversation;
        this.role = role;
        this.showNotify = showNotify;
        this.unread = unread;
        this.companyName = companyName;
        this.fullName = fullName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecentContactType() {
        return recentContactType;
    }

    public void setRecentContactType(String recentContactType) {
        this.recentContactType = recentContactType;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public Long getRole() {
        return role;
    }

    public void setRole(Long role) {
        this.role = role;
    }

    public boolean getShowNotify() {
        return showNotify;
    }

    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
    }

    public Boolean getUnread() {
        return unread;
    }

    public void setUnread(Boolean unread) {
        this.unread = unread;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
