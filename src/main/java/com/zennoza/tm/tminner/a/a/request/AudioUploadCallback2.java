/*
 * Adapts upload callbacks for one audio message to the owning MessageSender. A finished upload
 * hands over the file id, the callback's task id and the message; an error triggers the owner's
 * send retry; a cancel is reported with the message; progress is dropped.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.prirator.android.lib.network.download.callback.Logger2;

class AudioUploadCallback2 implements Logger2 {

    final MessageSender owner;

    final String taskId;

    final MessageInfo messageInfo;

    AudioUploadCallback2(MessageSender owner, String taskId, MessageInfo messageInfo) {
        this.owner = owner;
        this.taskId = taskId;
        this.messageInfo = messageInfo;
    }

    @Override
    public void logMessage(String taskId, String fileId) {
        owner.logger.debugMessage("taskId :" + taskId);
        // Both the callback's own id and the taskId given at construction are forwarded.
        owner.onMediaUploaded(taskId, fileId, this.taskId, messageInfo);
    }

    @Override
    public void logError(String taskId, Throwable throwable) {
        owner.logger.debugMessage("taskId 音频上传失败:" + taskId);
        // Unlike LinkUploadCallback2, an audio failure takes the send-retry path rather than the
        // upload-retry one.
        owner.retrySendFailed(messageInfo);
    }

    @Override
    public void logProgress(String taskId, long progress, long totalSize) {

    }

    @Override
    public void log(String taskId) {
        owner.logger.debugMessage("taskId 音频上传取消:" + taskId);
        owner.onAudioUploadCanceled(taskId, messageInfo);
    }
}
