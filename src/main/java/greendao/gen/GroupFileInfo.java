/*
 * Holds one row of the GROUP_FILE_INFO table as a plain mutable object: a nullable numeric key,
 * five text columns and one numeric column, each with a getter and setter. GroupFileInfoDao fills
 * it from a cursor through the full constructor or the setters, and reads it back through the
 * getters when it binds insert or update statements.
 */
package greendao.gen;

/**
 * Entity mapped to table "GROUP_FILE_INFO" (greenDAO 3; written as the generator would, for want of one here).
 */
public class GroupFileInfo {

    /**
     * A null id lets SQLite assign the key on insert; the DAO then writes the assigned row id back
     * through setId.
     */
    private Long id;
    private String recId;
    private String userId;
    private String groupId;
    private String fromUserId;
    private String fileStatus;
    private Long fileTime;

    public GroupFileInfo() {
    }

    public GroupFileInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order, because the DAO's readEntity passes cursor
     * values to this constructor by position.
     */
    public GroupFileInfo(Long id, String recId, String userId, String groupId, String fromUserId, String fileStatus, Long fileTime) {
        this.id = id;
        this.recId = recId;
        this.userId = userId;
        this.groupId = groupId;
        this.fromUserId = fromUserId;
        this.fileStatus = fileStatus;
        this.fileTime = fileTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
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

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public Long getFileTime() {
        return fileTime;
    }

    public void setFileTime(Long fileTime) {
        this.fileTime = fileTime;
    }
}
