/*
 * Carries one chat message as a plain serializable bean whose constructors fill most fields at
 * once and whose getter and setter pairs read and write each field without checks. The two long
 * constructors share their first eleven parameters and differ only at the end: one sets
 * welcomeTip, the other recId and relationSvrMsgId, so whatever a constructor omits stays null
 * until its setter runs. faqDetailId and intenJson can be set only through their setters.
 */
package com.prirator.tm.android.db.gen;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize.
 */
public class Message implements Serializable {
    /**
     * A primitive int, so it reads 0 until setFaqDetailId runs; no constructor takes it.
     */
    private int faqDetailId;
    private String intenJson;
    /**
     * Boxed, so it can be null; Message(Long) sets only this field.
     */
    private Long id;
    private String clientId;
    private String msgId;
    /** MSG_CHAT*/
    private String msgType;
    private String txtMsg;
    private String fileMsg;
    private Long timestamp;
    private String meta;
    /**
     * Defaults to false; read through getIsUserMsg and written through setIsUserMsg rather than an
     * is-prefixed accessor.
     */
    private boolean isUserMsg;
    /** 是否已发送成功	 */
    private boolean sendSuccess;
    /** 当前用户是否开启机器人	 */
    private boolean enableRobot;
    /**
     * Set only by the constructor that ends with relationSvrMsgId, or by setRecId; null otherwise.
     */
    private Long recId;
    private String relationSvrMsgId;

    /**
     * Set only by the constructor that ends with welcomeTip, or by setWelcomeTip; null otherwise.
     */
    private String welcomeTip;

    /**
     * Leaves every reference field null, every boolean false and faqDetailId 0.
     */
    public Message() {

    }

    public Message(Long id) {
        this.id = id;
    }

    /**
     * 机器人欢迎消息
     */
    public Message(Long id, String clientId, String msgId, String msgType, String txtMsg, String fileMsg, Long timestamp, String meta, boolean isUserMsg,
            boolean sendSuccess, boolean enableRobot, String welcomeTip) {
        this.id = id;
        this.clientId = clientId;
        this.msgId = msgId;
        this.msgType = msgType;
        this.txtMsg = txtMsg;
        this.fileMsg = fileMsg;
        this.timestamp = timestamp;
        this.meta = meta;
        this.isUserMsg = isUserMsg;
        this.sendSuccess = sendSuccess;
        this.enableRobot = enableRobot;
        this.welcomeTip = welcomeTip;
    }

    /**
     * Unlike the constructor above, this one leaves welcomeTip null.
     */
    public Message(Long id, String clientId, String msgId, String msgType, String txtMsg, String fileMsg, Long timestamp, String meta, boolean isUserMsg,
            boolean sendSuccess, boolean enableRobot, Long recId, String relationSvrMsgId) {
        this.id = id;
        this.clientId = clientId;
        this.msgId = msgId;
        this.msgType = msgType;
        this.txtMsg = txtMsg;
        this.fileMsg = fileMsg;
        this.timestamp = timestamp;
        this.meta = meta;
        this.isUserMsg = isUserMsg;
        this.sendSuccess = sendSuccess;
        this.enableRobot = enableRobot;
        this.recId = recId;
        this.relationSvrMsgId = relationSvrMsgId;
    }
    public String getClientId() {
        return clientId;
    }

    public boolean getEnableRobot() {
        return enableRobot;
    }

    public int getFaqDetailId() {
        return faqDetailId;
    }

    public String getFileMsg() {
        return fileMsg;
    }

    public Long getId() {
        return id;
    }

    public String getIntenJson() {
        return intenJson;
    }

    public boolean getIsUserMsg() {
        return isUserMsg;
    }

    public String getMeta() {
        return meta;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public Long getRecId() {
        return recId;
    }

    public String getRelationSvrMsgId() {
        return relationSvrMsgId;
    }

    public boolean getSendSuccess() {
        return sendSuccess;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTxtMsg() {
        return txtMsg;
    }

    public String getWelcomeTip() {
        return welcomeTip;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEnableRobot(boolean enableRobot) {
        this.enableRobot = enableRobot;
    }

    public void setFaqDetailId(int faqDetailId) {
        this.faqDetailId = faqDetailId;
    }

    public void setFileMsg(String fileMsg) {
        this.fileMsg = fileMsg;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntenJson(String intenJson) {
        this.intenJson = intenJson;
    }

    public void setIsUserMsg(boolean isUserMsg) {
        this.isUserMsg = isUserMsg;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }

    public void setRelationSvrMsgId(String relationSvrMsgId) {
        this.relationSvrMsgId = relationSvrMsgId;
    }

    public void setSendSuccess(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTxtMsg(String txtMsg) {
        this.txtMsg = txtMsg;
    }

    public void setWelcomeTip(String welcomeTip) {
        this.welcomeTip = welcomeTip;
    }


}
