/*
 * Holds one message record as a plain bean of sixteen fields, mapped to the OFFICIAL_ACCOUNT_MSG
 * table. Values move in through the full constructor or the setters and out through the getters,
 * with no checks or conversions; every field is a reference type, so any of them may be null.
 */
package greendao.gen;

/**
 * Entity mapped to table "OFFICIAL_ACCOUNT_MSG" (greenDAO 3; written as the generator would, for want of one here).
 */
public class OfficialAccountMsg {

    /**
     * Null until the record has a row id; the boxed type lets null mean "not stored yet" rather
     * than row 0.
     */
    private Long id;
    private String userId;
    private String status;
    private String officialAccountId;
    private String sendId;
    private String msgType;
    private String msg;
    private String meta;
    /**
     * Boxed, so a missing time stays null instead of reading as 0.
     */
    private Long timestamp;
    private String fromType;
    private String showType;
    private String svrMsgId;
    private String fromUserId;
    private String title;
    private String index;
    private String head;

    /**
     * Leaves all sixteen fields null, to be filled through the setters.
     */
    public OfficialAccountMsg() {
    }

    /**
     * Sets only the id; the other fifteen fields stay null.
     */
    public OfficialAccountMsg(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order: id, then seven strings from userId to meta, timestamp ninth,
     * then seven strings from fromType to head. All but two are Strings, so swapping any two of
     * them compiles without error and silently stores values in the wrong fields.
     */
    public OfficialAccountMsg(Long id, String userId, String status, String officialAccountId, String sendId, String msgType, String msg, String meta, Long timestamp, String fromType, String showType, String svrMsgId, String fromUserId, String title, String index, String head) {
        this.id = id;
        this.userId = userId;
        this.status = status;
        this.officialAccountId = officialAccountId;
        this.sendId = sendId;
        this.msgType = msgType;
        this.msg = msg;
        this.meta = meta;
        this.timestamp = timestamp;
        this.fromType = fromType;
        this.showType = showType;
        this.svrMsgId = svrMsgId;
        this.fromUserId = fromUserId;
        this.title = title;
        this.index = index;
        this.head = head;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOfficialAccountId() {
        return officialAccountId;
    }

    public void setOfficialAccountId(String officialAccountId) {
        this.officialAccountId = officialAccountId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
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

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public void setSvrMsgId(String svrMsgId) {
        this.svrMsgId = svrMsgId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
