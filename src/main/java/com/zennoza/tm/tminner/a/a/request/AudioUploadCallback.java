/*
 * Receives upload events for one audio message and forwards each outcome to the
 * DeviceMessageSender that created it. A finished upload goes to onUploadSuccess with the returned
 * file URL, a failure goes to handleUploadCanceledFirst, and a cancellation goes to
 * onUploadCanceled. Progress reports are ignored.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.prirator.android.lib.network.download.callback.Logger2;

class AudioUploadCallback implements Logger2 {
    final MessageInfo messageInfo;
    final String taskId;
    final DeviceMessageSender owner;

    AudioUploadCallback(DeviceMessageSender messageSender, String taskId, MessageInfo messageInfo) {
        this.owner = messageSender;
        this.taskId = taskId;
        this.messageInfo = messageInfo;
    }

    @Override
    public void logProgress(String taskId, long progress, long totalSize){

    }

    @Override
    public void logMessage(String taskId, String fileUrl) {
        this.owner.logger.debugMessage(new StringBuilder().append("taskId :").append(taskId).toString());
        // Passes both task ids, the one reported by the uploader and the one captured at
        // construction, along with the message the upload belongs to.
        this.owner.onUploadSuccess(taskId, fileUrl, this.taskId, this.messageInfo);
    }

    @Override
    public void logError(String taskId, Throwable exception) {
        this.owner.logger.debugMessage(new StringBuilder().append("taskId 音频上传失败:").append(taskId).toString());
        this.owner.handleUploadCanceledFirst(this.messageInfo);
    }

    @Override
    public void log(String taskId) {
        this.owner.logger.debugMessage(new StringBuilder().append("taskId 音频上传取消:").append(taskId).toString());
        this.owner.onUploadCanceled(taskId, this.messageInfo);
    }
}
