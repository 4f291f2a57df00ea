/*
 * Holds one row of the PERSON_MESSAGE table as a plain mutable Java object, with a getter and
 * setter for each column and no behaviour of its own. Callers can build it empty and fill it
 * through setters, give only the key, or pass every column at once through the twenty-argument
 * constructor, whose parameter order matches the field order. Nothing in the class checks or links
 * values, so any consistency between fields such as userId, toUserId and friendUid is up to the
 * code that fills it.
 */
package greendao.gen;

/**
 * Entity mapped to table "PERSON_MESSAGE" (greenDAO 3; written as the generator would, for want of one here).
 */
public class PersonMessage {

    /**
     * Row key, boxed so that null can mean no key has been assigned yet, unlike the primitive
     * fields below.
     */
    private Long id;
    private String userId;
    private String msg;
    private String msgMeta;
    /**
     * msgType is a primitive int, so it is never null and reads 0 on an object built by the
     * no-argument or key-only constructor.
     */
    private int msgType;
    private String friendUid;
    /**
     * timestamp is a primitive long that stays 0 until set, so a stored 0 cannot be told apart
     * from an unset value.
     */
    private long timestamp;
    private String svrMsgId;
    private String fromSvrMsgId;
    /**
     * These Boolean flags are boxed, so each has three states: true, false, and null when never
     * set. Unboxing a null one into a boolean throws NullPointerException.
     */
    private Boolean sync;
    private Boolean resend;
    private String toUserId;
    private String fromUserName;
    private String fromEquipment;
    /**
     * Boxed Integer values, nullable like the Boolean flags above.
     */
    private Integer extra;
    private Integer osType;
    private Boolean readyToPush;
    private Boolean mediaPlayed;
    private Boolean sendStatus;
    private String mediaUrl;

    /**
     * Leaves every reference field null and msgType and timestamp at 0.
     */
    public PersonMessage() {
    }

    /**
     * Sets only the key; every other field keeps the same defaults as with the empty constructor.
     */
    public PersonMessage(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field directly from its argument in declared order, with no checks. Many
     * neighbouring parameters share a type, such as the String arguments, so swapping two of them
     * still compiles and silently stores values in the wrong fields.
     */
    public PersonMessage(Long id, String userId, String msg, String msgMeta, int msgType, String friendUid, long timestamp, String svrMsgId, String fromSvrMsgId, Boolean sync, Boolean resend, String toUserId, String fromUserName, String fromEquipment, Integer extra, Integer osType, Boolean readyToPush, Boolean mediaPlayed, Boolean sendStatus, String mediaUrl) {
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

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public void setSvrMsgId(String svrMsgId) {
        this.svrMsgId = svrMsgId;
    }

    public String getFromSvrMsgId() {
        return fromSvrMsgId;
    }

    public void setFromSvrMsgId(String fromSvrMsgId) {
        this.fromSvrMsgId = fromSvrMsgId;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Boolean getResend() {
        return resend;
    }

    public void setResend(Boolean resend) {
        this.resend = resend;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromEquipment() {
        return fromEquipment;
    }

    public void setFromEquipment(String fromEquipment) {
        this.fromEquipment = fromEquipment;
    }

    public Integer getExtra() {
        return extra;
    }

    public void setExtra(Integer extra) {
        this.extra = extra;
    }

    public Integer getOsType() {
        return osType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public Boolean getReadyToPush() {
        return readyToPush;
    }

    public void setReadyToPush(Boolean readyToPush) {
        this.readyToPush = readyToPush;
    }

    public Boolean getMediaPlayed() {
        return mediaPlayed;
    }

    public void setMediaPlayed(Boolean mediaPlayed) {
        this.mediaPlayed = mediaPlayed;
    }

    public Boolean getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Boolean sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
