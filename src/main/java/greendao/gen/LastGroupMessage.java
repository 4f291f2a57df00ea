package greendao.gen;

/**
 * Entity mapped to table "LAST_GROUP_MESSAGE" (greenDAO 3; written as the generator would, for want of one here).
 */
public class LastGroupMessage {

    private Long id;
    private String userId;
    private String groupId;
    private String svrMsgId;
    private int msgType;
    private String groupUserId;
    private long timestamp;

    public LastGroupMessage() {
    }

    public LastGroupMessage(Long id) {
        this.id = id;
    }

    public LastGroupMessage(Long id, String userId, String groupId, String svrMsgId, int msgType, String groupUserId, long timestamp) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.svrMsgId = svrMsgId;
        this.msgType = msgType;
        this.groupUserId = groupUserId;
        this.timestamp = timestamp;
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

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public void setSvrMsgId(String svrMsgId) {
        this.svrMsgId = svrMsgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
