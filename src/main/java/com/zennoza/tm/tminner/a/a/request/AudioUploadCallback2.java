package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.prirator.android.lib.network.download.callback.Logger2;

/**
 * Upload listener for one audio message. It maps the Logger2 callbacks to MessageSender's
 * uploaded, failed and canceled handling for messageInfo.
 */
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
    public void logMessage(String s, String message) {
        owner.logger.debugMessage("taskId :" + s);
        // Both the callback's own id s and the taskId given at construction are forwarded.
        owner.onMediaUploaded(s, message, taskId, messageInfo);
    }

    @Override
    public void logError(String s, Throwable throwable) {
        owner.logger.debugMessage("taskId 音频上传失败:" + s);
        owner.retrySendFailed(messageInfo);
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public void logProgress(String s, long l, long l1) {

    }

    @Override
    public void log(String value) {
        owner.logger.debugMessage("taskId 音频上传取消:" + value);
        owner.onAudioUploadCanceled(value, messageInfo);
    }
}
