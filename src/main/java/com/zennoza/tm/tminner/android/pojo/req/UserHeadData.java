/*
 * Request describing a new head picture: the image's file name, its kind as a protobuf
 * Messages.HeadType, and an id for the head. All three are set separately through setters and
 * start out null.
 */
package com.zennoza.tm.tminner.android.pojo.req;

import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * A new head picture of the user.
 */
public class UserHeadData {

    private String fileName;
    private Messages.HeadType headType;
    private String userHeadId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Messages.HeadType getHeadType() {
        return headType;
    }

    public void setHeadType(Messages.HeadType headType) {
        this.headType = headType;
    }

    public String getUserHeadId() {
        return userHeadId;
    }

    public void setUserHeadId(String userHeadId) {
        this.userHeadId = userHeadId;
    }
}
