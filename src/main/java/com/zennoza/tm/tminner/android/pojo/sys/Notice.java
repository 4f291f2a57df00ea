package com.zennoza.tm.tminner.android.pojo.sys;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

/**
 * The server asks for the log with this id.
 */
public class Notice implements AbstractModel {

    private final String logId;

    public Notice(String logId) {
        this.logId = logId;
    }

    public String getLogId() {
        return logId;
    }
}
