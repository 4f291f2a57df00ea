/*
 * Holds one row of the LAST_PERSON_MESSAGE table as a plain mutable object, with a getter and
 * setter per column and no logic of its own. LastPersonMessageDao builds instances through the
 * full constructor when reading a cursor and refills existing ones through the setters. It reads
 * them back through the getters when binding insert or update statements. Wrapper-typed fields may
 * be null, while the two primitive fields and the four strings backed by NOT NULL columns must
 * hold a value before a row is written.
 */
package greendao.gen;

public class LastPersonMessage {

    /**
     * Null until the row is stored; the DAO then leaves the key unbound so SQLite assigns one, and
     * writes the new row id back here after insert.
     */
    private Long id;
    /**
     * Must be non-null before insert or update, because the table declares USER_ID NOT NULL and
     * the DAO binds it without a null check; friendUid, svrMsgId and toUserId follow the same
     * rule.
     */
    private String userId;
    private String msg;
    private String msgMeta;
    /**
     * Primitive, so it is never null and is 0 until set; timestamp behaves the same way.
     */
    private int msgType;
    private String friendUid;
    private long timestamp;
    private String svrMsgId;
    private String fromSvrMsgId;
    /**
     * The Boolean fields are three-state: null is stored as NULL, true as 1 and false as 0, and
     * any nonzero stored value reads back as true.
     */
    private Boolean sync;
    private Boolean resend;
    private String toUserId;
    private String fromUserName;
    private String fromEquipment;
    /**
     * Stored in an INTEGER column and checked for NULL on read, so null survives a round trip
     * instead of turning into 0; osType works the same way.
     */
    private Integer extra;
    private Integer osType;
    private Boolean readyToPush;
    private Boolean mediaPlayed;
    private Boolean sendStatus;
    private String mediaUrl;

    public LastPersonMessage() {
    }

    /**
     * Sets only the key; the fields required by NOT NULL columns stay null, so such an instance
     * must be filled in before it is written.
     */
    public LastPersonMessage(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, which readEntity relies on by passing
     * cursor values positionally; swapping two parameters of the same type, such as msg and
     * msgMeta, would still compile but put values in the wrong fields.
     */
    public LastPersonMessage(Long id, String userId, String msg, String msgMeta, int msgType, String friendUid, long timestamp, String svrMsgId, String fromSvrMsgId, Boolean sync, Boolean resend, String toUserId, String fromUserName, String fromEquipment, Integer extra, Integer osType, Boolean readyToPush, Boolean mediaPlayed, Boolean sendStatus, String mediaUrl) {
        this.id = id;
        this.userId = userId;
        this.msg = msg;
        this.msgMeta = msgMeta;
        this.msgType = msgType;
        this.friendUid = friendUid;
        this.timestamp = timestamp;
        this.svrMsgId = svrMsgId;
        this.fromSvrMsgId = fromSvrMsgId;
        this.sync = sync;
        this.resend = resend;
        this.toUserId = toUserId;
        this.fromUserName = fromUserName;
        this.fromEquipment = fromEquipment;
        this.extra = extra;
        this.osType = osType;
        this.readyToPush = readyToPush;
        this.mediaPlayed = mediaPlayed;
        this.sendStatus = sendStatus;
        this.mediaUrl = mediaUrl;
    }

    public Integer getExtra() {
        return extra;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public String getFromEquipment() {
        return fromEquipment;
    }

    public String getFromSvrMsgId() {
        return fromSvrMsgId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public Long getId() {
        return id;
    }

    public Boolean getMediaPlayed() {
        return mediaPlayed;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgMeta() {
        return msgMeta;
    }

    public int getMsgType() {
        return msgType;
    }

    public Integer getOsType() {
        return osType;
    }

    public Boolean getReadyToPush() {
        return readyToPush;
    }

    public Boolean getResend() {
        return resend;
    }

    public Boolean getSendStatus() {
        return sendStatus;
    }

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public Boolean getSync() {
        return sync;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtra(Integer extra) {
        this.extra = extra;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public void setFromEquipment(String fromEquipment) {
        this.fromEquipment = fromEquipment;
    }

    public void setFromSvrMsgId(String fromSvrMsgId) {
        this.fromSvrMsgId = fromSvrMsgId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMediaPlayed(Boolean mediaPlayed) {
        this.mediaPlayed = mediaPlayed;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgMeta(String msgMeta) {
        this.msgMeta = msgMeta;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public void setReadyToPush(Boolean readyToPush) {
        this.readyToPush = readyToPush;
    }

    public void setResend(Boolean resend) {
        this.resend = resend;
    }

    public void setSendStatus(Boolean sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSvrMsgId(String svrMsgId) {
        this.svrMsgId = svrMsgId;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
