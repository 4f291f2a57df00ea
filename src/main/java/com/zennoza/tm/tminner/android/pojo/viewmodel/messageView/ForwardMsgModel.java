/*
 * Carries one message to forward: the text and its meta string, a numeric message type, the
 * recipients as user ids and group ids, and the attached file. Every field is set separately
 * through setters, and fileInfo stays null unless a file is set.
 */
package com.zennoza.tm.tminner.android.pojo.viewmodel.messageView;

/**
 * A message forwarded to a user or a group, with its file.
 */
public class ForwardMsgModel {

    /**
     * Several ids share one string; this class does no splitting or checking of them.
     */
    private String toUserIds;
    private String toGroupIds;
    private String msg;
    private String msgMeta;
    private int messageType;
    private FileInfoModel fileInfo;

    public String getToUserIds() {
        return toUserIds;
    }

    public void setToUserIds(String toUserIds) {
        this.toUserIds = toUserIds;
    }

    public String getToGroupIds() {
        return toGroupIds;
    }

    public void setToGroupIds(String toGroupIds) {
        this.toGroupIds = toGroupIds;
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

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public FileInfoModel getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoModel fileInfo) {
        this.fileInfo = fileInfo;
    }
}
