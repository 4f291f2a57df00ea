/*
 * Receives the result of one message's voice upload. On failure it reports status 0 for the client
 * id. On success it marks the message as a user message, stores the download URL built from the
 * returned url, and calls VoiceHandler.sendVoiceMessage.
 */
package com.prirator.tm.android.service.handler.message;

import android.os.RemoteException;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.pojo.file.UploadFileManager;

import app.bizcallback.AppConfig;
import app.bizcallback.util.Logger2;

class VoiceUploadCallback implements UploadFileManager.IRequestResult {
    final VoiceHandler handler;
    final Message message;
    VoiceUploadCallback(VoiceHandler handler, Message message) {
        super();
        this.handler = handler;
        this.message = message;
    }
    @Override
    public void onFailure() {
        Logger2.error("-------文件发送失败-------", "");
        try {
            handler.getConnection().sendMsgResult(message.getClientId(), 0, "");
        } catch (RemoteException e) {}
    }

    @Override
    public void onSuccessful(String url) {
        Logger2.error("-------文件发送成功-------", url);
        message.setIsUserMsg(true);
        // buildPicDownloadUrl builds the URL for voice files too; the raw url goes to
        // sendVoiceMessage as the message body.
        message.setFileMsg(AppConfig.buildPicDownloadUrl(url));
        handler.sendVoiceMessage(url, message);
    }
}
