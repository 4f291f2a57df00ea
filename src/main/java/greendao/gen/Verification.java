/*
 * A plain record of one table row: a numeric key, nine text values and a numeric timestamp, each
 * with its own getter and setter and no logic between them. The key and the timestamp are boxed
 * Longs so either can be null, which the DAO stores as SQL NULL. The DAO builds instances through
 * the twelve-argument constructor when reading and fills id after an insert.
 */
package greendao.gen;

/**
 * Entity mapped to table "VERIFICATION" (greenDAO 3; written as the generator would, for want of one here).
 */
public class Verification {

    private Long id;
    private String status;
    private String srcUserId;
    private String uuid;
    private String srcFriendGroupId;
    private String svrMsgId;
    private String ext;
    private String userId;
    private String srcUserName;
    /**
     * Kept as an object rather than a long so an absent value stays null instead of becoming 0;
     * the DAO writes it to an INTEGER column.
     */
    private Long timestamp;
    private String remark;
    /**
     * Maps to a column called INDEX, an SQL keyword, which the DAO can use as a name only because
     * it double-quotes it.
     */
    private String index;

    public Verification() {
    }

    public Verification(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is the column order the DAO reads, twelve values from id to index; swapping
     * two String arguments here would still compile but would mix up the fields.
     */
    public Verification(Long id, String status, String srcUserId, String uuid, String srcFriendGroupId, String svrMsgId, String ext, String userId, String srcUserName, Long timestamp, String remark, String index) {
        this.id = id;
        this.status = status;
        this.srcUserId = srcUserId;
        this.uuid = uuid;
        this.srcFriendGroupId = srcFriendGroupId;
        this.svrMsgId = svrMsgId;
        this.ext = ext;
        this.userId = userId;
        this.srcUserName = srcUserName;
        this.timestamp = timestamp;
        this.remark = remark;
        this.index = index;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSrcUserId() {
        return srcUserId;
    }

    public void setSrcUserId(String srcUserId) {
        this.srcUserId = srcUserId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSrcFriendGroupId() {
        return srcFriendGroupId;
    }

    public void setSrcFriendGroupId(String srcFriendGroupId) {
        this.srcFriendGroupId = srcFriendGroupId;
    }

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public void setSvrMsgId(String svrMsgId) {
        this.svrMsgId = svrMsgId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSrcUserName() {
        return srcUserName;
    }

    public void setSrcUserName(String srcUserName) {
        this.srcUserName = srcUserName;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
