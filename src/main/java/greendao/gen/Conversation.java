/*
 * Holds one row of the conversation table: a Long key assigned on insert, plus the contact type,
 * recent id, owner user id, timestamp, role, notify flag, unread count, company name and full
 * name. Every field is a boxed type, so each can be null, and ConversationDao then stores it as
 * NULL. The getters hand that null back, so a caller that unboxes them must check for it first.
 */
package greendao.gen;

/**
 * Entity mapped to table "CONVERSATION" (greenDAO 3; written as the generator would, for want of one here).
 */
public class Conversation {

    private Long id;
    private Integer recentContactType;
    private String recentId;
    private String userId;
    private Long timestamp;
    private Integer role;
    /**
     * ConversationDao stores this as INTEGER 1 or 0, and as NULL when it is unset.
     */
    private Boolean showNotify;
    /**
     * Null means no stored count rather than zero; unboxing a null here into an int throws
     * NullPointerException.
     */
    private Integer unread;
    private String companyName;
    private String fullName;

    public Conversation() {
    }

    /**
     * Key-only form; every other field stays null.
     */
    public Conversation(Long id) {
        this.id = id;
    }

    /**
     * The argument order is the column order, and ConversationDao.readEntity passes cursor columns
     * 0 to 9 in exactly this sequence.
     */
    public Conversation(Long id, Integer recentContactType, String recentId, String userId, Long timestamp, Integer role, Boolean showNotify, Integer unread, String companyName, String fullName) {
        this.id = id;
        this.recentContactType = recentContactType;
        this.recentId = recentId;
        this.userId = userId;
        this.timestamp = timestamp;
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

    public Integer getRecentContactType() {
        return recentContactType;
    }

    public void setRecentContactType(Integer recentContactType) {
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

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Boolean getShowNotify() {
        return showNotify;
    }

    public void setShowNotify(Boolean showNotify) {
        this.showNotify = showNotify;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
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
