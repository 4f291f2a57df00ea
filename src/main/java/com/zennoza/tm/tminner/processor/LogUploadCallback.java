/*
 * Upload callback for LogUploadTask. When a message arrives, it deletes the local log file and
 * logs the task id and file id through the task's logger. Errors are logged by their message, and
 * progress and plain log calls are ignored.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.android.lib.network.download.callback.Logger2;

import java.io.File;

class LogUploadCallback implements Logger2 {
    final LogUploadTask task;
    final String filePath;
    
    LogUploadCallback(LogUploadTask task, String filePath) {
        this.task = task;
        this.filePath = filePath;
    }
    
    @Override
    public void logMessage(String message, String content) {
        // The file is deleted whenever logMessage is called and the file still exists, and the
        // result of the delete is not checked.
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
       
            task.logger.debug("taskId" + message + ";fileId:" + content);
       
    }
    
    @Override
    public void logError(String message, Throwable throwable) {
        // Only the throwable's message is logged, not its stack trace.
        task.logger.debug(throwable.getMessage());
    }
    
    @Override
    public void logProgress(String taskId, long progress, long totalSize) {}

    @Override
    public void log(String message) {

    }
}
