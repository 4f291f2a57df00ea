/*
 * Holds one SYSTEM_NOTIFY row as a mutable object; SystemNotifyDao fills it from cursors and reads
 * it when binding statements. id stays null until the row is inserted, and then the DAO stores the
 * generated row id. addTime, updateTime and processed are primitives and always have a value,
 * while the other fields may be null and are then stored as NULL.
 */
package greendao.gen;

/**
 * Entity mapped to table "SYSTEM_NOTIFY" (greenDAO 3; written as the generator would, for want of one here).
 */
public class SystemNotify {

    /**
     * Null until insert; the DAO's hasKey tests this field.
     */
    private Long id;
    private String userId;
    private String cmd;
    private Long contactType;
    private String contactId;
    /**
     * Primitive longs default to 0 if never set, and that 0 is what gets stored, because the
     * columns are NOT NULL and always bound.
     */
    private long addTime;
    private long updateTime;
    /**
     * Defaults to false and is stored as 0 or 1.
     */
    private boolean processed;
    private String relatedId;

    public SystemNotify() {
    }

    public SystemNotify(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the table's column order, which the DAO relies on when it builds an
     * entity from a cursor.
     */
    public SystemNotify(Long id, String userId, String cmd, Long contactType, String contactId, long addTime, long updateTime, boolean processed, String relatedId) {
        this.id = id;
        this.userId = userId;
        this.cmd = cmd;
        this.contactType = contactType;
        this.contactId = contactId;
        this.addTime = addTime;
        this.updateTime = updateTime;
        this.processed = processed;
        this.relatedId = relatedId;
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

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Long getContactType() {
        return contactType;
    }

    public void setContactType(Long contactType) {
        this.contactType = contactType;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean getProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }
}
