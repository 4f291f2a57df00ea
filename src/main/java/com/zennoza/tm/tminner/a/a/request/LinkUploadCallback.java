/*
 * Relays upload events for a link message back to its DeviceMessageSender. A completed upload
 * calls onUploadLinkUrlSuccess with the returned URL, a failure calls handleUploadCanceledRetry,
 * and a cancellation calls onUploadCanceledRetry. Progress updates are discarded.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.prirator.android.lib.network.download.callback.Logger2;

class LinkUploadCallback implements Logger2{
    final MessageInfo messageInfo;
    final String taskId;
    final DeviceMessageSender owner;
    LinkUploadCallback(DeviceMessageSender messageSender, String taskId, MessageInfo messageInfo) {
        this.owner = messageSender;
        this.taskId = taskId;
        this.messageInfo = messageInfo;
    }

    @Override
    public void logProgress(String taskId, long progress, long totalSize) {

    }

    @Override
    public void logMessage(String taskId, String fileUrl) {
        owner.logger.debugMessage("linkUrl taskId :" + taskId);
        // The task id reported here and the one captured at construction are both passed, along
        // with the message.
        owner.onUploadLinkUrlSuccess(taskId, fileUrl, this.taskId,messageInfo);
    }

    @Override
    public void logError(String taskId, Throwable throwable) {
        owner.logger.debugMessage("linkUrl taskId 上传失败:" + taskId);
        owner.handleUploadCanceledRetry(messageInfo);

    }

    @Override
    public void log(String taskId) {
        owner.logger.debugMessage("linkUrl taskId 上传取消:" + taskId);
        owner.onUploadCanceledRetry(taskId, messageInfo);

    }
}
