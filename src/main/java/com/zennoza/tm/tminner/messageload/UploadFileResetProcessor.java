package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.task.BaseHandler;

/**
 * Files left mid-transfer when the app stopped go back to not transferred.
 */
public class UploadFileResetProcessor extends BaseHandler<Object, Void> {

    @Override
    public Void handle(Object ignored) {
        getFileInfoService().resetDowning();
        return null;
    }
}
