/*
 * Receives the result of one message's picture upload. On failure it reports status 0 for the
 * message's client id. On success it stores the download URL built from the returned url in the
 * message and passes both to PictureHandler.sendPictureMessage.
 */
package com.prirator.tm.android.service.handler.message;

import android.os.RemoteException;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.pojo.file.UploadFileManager;

import app.bizcallback.AppConfig;
import app.bizcallback.util.Logger2;

class PictureUploadCallback implements UploadFileManager.IRequestResult {
    final PictureHandler handler;
    final Message message;
    PictureUploadCallback(PictureHandler handler, Message message) {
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
        // Set before sendPictureMessage, which puts this same Message into its envelope.
        message.setFileMsg(AppConfig.buildPicDownloadUrl(url));
        handler.sendPictureMessage(url, message);
    }
}
