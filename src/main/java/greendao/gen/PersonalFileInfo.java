/*
 * Holds one row of the PERSONAL_FILE_INFO table as a mutable object with a getter and setter per
 * column; it does no work of its own, and every value stays exactly as the caller stores it.
 */
package greendao.gen;

/**
 * Entity mapped to table "PERSONAL_FILE_INFO" (greenDAO 3; written as the generator would, for want of one here).
 */
public class PersonalFileInfo {

    /**
     * Boxed key; null means no key has been assigned.
     */
    private Long id;
    private String userId;
    private String fromUserId;
    private String toUserId;
    private String svrMsgId;
    private String fileId;
    /**
     * fileTime is a boxed Long, so unlike a primitive it can be null when no time was stored.
     */
    private Long fileTime;
    private String index;

    public PersonalFileInfo() {
    }

    public PersonalFileInfo(Long id) {
        this.id = id;
    }

    /**
     * Copies all eight arguments into fields in declared order without checks; the six String
     * parameters can be swapped without a compile error.
     */
    public PersonalFileInfo(Long id, String userId, String fromUserId, String toUserId, String svrMsgId, String fileId, Long fileTime, String index) {
        this.id = id;
        this.userId = userId;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.svrMsgId = svrMsgId;
        this.fileId = fileId;
        this.fileTime = fileTime;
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

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public void setSvrMsgId(String svrMsgId) {
        this.svrMsgId = svrMsgId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public Long getFileTime() {
        return fileTime;
    }

    public void setFileTime(Long fileTime) {
        this.fileTime = fileTime;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
