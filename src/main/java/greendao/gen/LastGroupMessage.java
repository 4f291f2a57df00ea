/*
 * Holds one row of the LAST_GROUP_MESSAGE table as a plain mutable object with nineteen fields,
 * one per column, each with a getter and setter. LastGroupMessageDao fills it through the full
 * constructor, whose parameters follow the column order, or through the setters, and reads it back
 * through the getters when writing. Two fields, msgType and timestamp, are primitives and so
 * always hold a value, defaulting to 0. Every other field starts as null and maps to a nullable
 * column.
 */
package greendao.gen;

/**
 * Entity mapped to table "LAST_GROUP_MESSAGE" (greenDAO 3; written as the generator would, for want of one here).
 */
public class LastGroupMessage {
    /**
     * Row key for column _id; null before insert, then set by the DAO to the row id SQLite
     * assigned.
     */
    private Long id;
    private String userId;
    private String groupId;
    private String svrMsgId;
    /**
     * Primitive int, so it cannot be null: its column is NOT NULL, and an instance built without
     * setting it stores 0.
     */
    private int msgType;
    private String groupUserId;
    /**
     * Primitive long, like msgType; NOT NULL in the table and 0 unless set.
     */
    private long timestamp;
    private String msg;
    private String msgMeta;
    /**
     * Boolean fields such as this are stored as INTEGER 1 or 0, or NULL when null; reading turns
     * any nonzero value into true.
     */
    private Boolean resend;
    private String fromUserName;
    private String groupName;
    private String inviterId;
    private Boolean readyToPush;
    private Boolean sync;
    private String mediaUrl;
    private Boolean sendStatus;
    private Boolean mediaPlayed;
    private String toUserId;

    /**
     * Leaves the boxed fields null and msgType and timestamp at 0.
     */
    public LastGroupMessage() {
    }

    /**
     * Sets only the key; the other boxed fields stay null and the two primitives stay 0.
     */
    public LastGroupMessage(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the column order used by LastGroupMessageDao.readEntity, which
     * passes values by position. Swapping two String parameters would load each column into the
     * other's field without any error.
     */
    public LastGroupMessage(Long id, String userId, String groupId, String svrMsgId, int msgType, String groupUserId, long timestamp, String msg, String msgMeta, Boolean resend, String fromUserName, String groupName, String inviterId, Boolean readyToPush, Boolean sync, String mediaUrl, Boolean sendStatus, Boolean mediaPlayed, String toUserId) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.svrMsgId = svrMsgId;
        this.msgType = msgType;
        this.groupUserId = groupUserId;
        this.timestamp = timestamp;
        this.msg = msg;
        this.msgMeta = msgMeta;
        this.resend = resend;
        this.fromUserName = fromUserName;
        this.groupName = groupName;
        this.inviterId = inviterId;
        this.readyToPush = readyToPush;
        this.sync = sync;
        this.mediaUrl = mediaUrl;
        this.sendStatus = sendStatus;
        this.mediaPlayed = mediaPlayed;
        this.toUserId = toUserId;
    }

    public Long getId() {
        return id;
    }

    /**
     * Written by the DAO after an insert, and by the in-place readEntity overload.
     */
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgMeta() {
        return msgMeta;
    }

    public void setMsgMeta(String msgMeta) {
        this.msgMeta = msgMeta;
    }

    public Boolean getResend() {
        return resend;
    }

    public void setResend(Boolean resend) {
        this.resend = resend;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public Boolean getReadyToPush() {
        return readyToPush;
    }

    public void setReadyToPush(Boolean readyToPush) {
        this.readyToPush = readyToPush;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public Boolean getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Boolean sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Boolean getMediaPlayed() {
        return mediaPlayed;
    }

    public void setMediaPlayed(Boolean mediaPlayed) {
        this.mediaPlayed = mediaPlayed;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

}
