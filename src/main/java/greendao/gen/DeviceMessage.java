/*
 * Holds one DEVICE_MESSAGE row in memory for DeviceMessageDao to bind into statements and fill
 * from cursors. Plain fields with getters and setters carry no logic. Primitive int fields match
 * NOT NULL columns, and wrapper fields match columns that may hold NULL.
 */
package greendao.gen;

/**
 * Entity mapped to table "DEVICE_MESSAGE" (greenDAO 3; written as the generator would, for want of one here).
 */
public class DeviceMessage {

    /**
     * Null until the row is inserted, when DeviceMessageDao sets it from the SQLite row id. While
     * it is null the id column is left unbound, so AUTOINCREMENT picks the value.
     */
    private Long id;
    private String userId;
    /**
     * A primitive int, like fromEquipment and toequipment: these map to NOT NULL columns and
     * default to 0. The wrapper fields may be null and are stored as SQL NULL.
     */
    private int msgType;
    private String msg;
    private String meta;
    /**
     * Boolean fields are stored as INTEGER 1 or 0, or as NULL when unset. When read back, any
     * nonzero value means true.
     */
    private Boolean resend;
    private String svrMsgId;
    private Long timestamp;
    private String localFile;
    private Boolean sendStatus;
    private Boolean play;
    private int fromEquipment;
    private int toequipment;
    private Integer chatType;

    /**
     * Leaves every field at its default: for instance id and msg are null and msgType is 0.
     */
    public DeviceMessage() {
    }

    public DeviceMessage(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that DeviceMessageDao.readEntity reads from a
     * cursor, so reordering parameters here breaks that call.
     */
    public DeviceMessage(Long id, String userId, int msgType, String msg, String meta, Boolean resend, String svrMsgId, Long timestamp, String localFile, Boolean sendStatus, Boolean play, int fromEquipment, int toequipment, Integer chatType) {
        this.id = id;
        this.userId = userId;
        this.msgType = msgType;
        this.msg = msg;
        this.meta = meta;
        this.resend = resend;
        this.svrMsgId = svrMsgId;
        this.timestamp = timestamp;
        this.localFile = localFile;
        this.sendStatus = sendStatus;
        this.play = play;
        this.fromEquipment = fromEquipment;
        this.toequipment = toequipment;
        this.chatType = chatType;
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

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public Boolean getResend() {
        return resend;
    }

    public void setResend(Boolean resend) {
        this.resend = resend;
    }

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public void setSvrMsgId(String svrMsgId) {
        this.svrMsgId = svrMsgId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public Boolean getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Boolean sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Boolean getPlay() {
        return play;
    }

    public void setPlay(Boolean play) {
        this.play = play;
    }

    public int getFromEquipment() {
        return fromEquipment;
    }

    public void setFromEquipment(int fromEquipment) {
        this.fromEquipment = fromEquipment;
    }

    public int getToequipment() {
        return toequipment;
    }

    public void setToequipment(int toequipment) {
        this.toequipment = toequipment;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }
}
