/*
 * Holds one row of the LAST_TIMESTAMP table as a plain bean of five fields, which LastTimestampDao
 * fills from cursors and reads back when binding statements; it has no logic beyond its
 * constructors and accessors.
 */
package greendao.gen;

/**
 * Entity mapped to table "LAST_TIMESTAMP" (greenDAO 3; written as the generator would, for want of one here).
 */
public class LastTimestamp {

    /**
     * Boxed so that null can mean the row has not been inserted yet; the DAO leaves the key
     * unbound on insert and writes the assigned row id back here.
     */
    private Long id;
    private long timestamp;
    private long type;
    private String userId;
    private String contactId;

    public LastTimestamp() {
    }

    public LastTimestamp(Long id) {
        this.id = id;
    }

    public LastTimestamp(Long id, long timestamp, long type, String userId, String contactId) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.userId = userId;
        this.contactId = contactId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
