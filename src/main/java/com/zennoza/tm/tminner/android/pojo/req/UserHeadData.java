package com.zennoza.tm.tminner.android.pojo.req;

/**
 * A new head picture of the user.
 */
public class UserHeadData {

    private String fileName;
    private int headType;
    private String userHeadId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getHeadType() {
        return headType;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public String getUserHeadId() {
        return userHeadId;
    }

    public void setUserHeadId(String userHeadId) {
        this.userHeadId = userHeadId;
    }
}
