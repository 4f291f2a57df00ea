/*
 * Routes upload outcomes for one message's link to the owning MessageSender. Success passes the
 * returned file id, the callback's task id and the message to the owner's link handler. An error
 * asks the owner to retry the upload rather than the send, a cancel goes through the media-cancel
 * path, and progress is ignored.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.prirator.android.lib.network.download.callback.Logger2;

class LinkUploadCallback2 implements Logger2 {
    final MessageSender owner;
    final String taskId;
    final MessageInfo messageInfo;

    LinkUploadCallback2(MessageSender owner, String taskId, MessageInfo messageInfo) {
        this.owner = owner;
        this.taskId = taskId;
        this.messageInfo = messageInfo;
    }

    @Override
    public void logMessage(String taskId, String fileId) {
        owner.logger.debugMessage("linkUrl taskId :" + taskId);
        owner.onLinkUrlUploaded(taskId, fileId, this.taskId, messageInfo);
    }

    @Override
    public void logError(String taskId, Throwable throwable) {
        owner.logger.debugMessage("linkUrl taskId 上传失败:" + taskId);
        owner.retryUploadFailed(messageInfo);
    }

    @Override
    public void logProgress(String taskId, long progress, long totalSize) {

    }

    @Override
    public void log(String taskId) {
        owner.logger.debugMessage("linkUrl taskId 上传取消:" + taskId);
        owner.onMediaUploadCanceled(taskId, messageInfo);
    }
}
