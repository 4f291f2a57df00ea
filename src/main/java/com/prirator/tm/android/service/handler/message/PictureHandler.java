/*
 * Sends and receives picture messages. process parses the JSON into a Message, checks that the
 * local file named in its file field exists, and starts an asynchronous upload.
 * PictureUploadCallback then calls sendPictureMessage with the uploaded URL, which sends a
 * MSG_PICTURE protobuf, registers a MessageEnvelope and marks the message as an unsent user
 * message. A missing file or a failed upload is reported through sendMsgResult with status 0. An
 * incoming MSG_PICTURE updates the session's last message time and is pushed as a non-user PIC
 * message with a download URL.
 */
package com.prirator.tm.android.service.handler.message;

import android.os.RemoteException;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.pojo.file.UploadFileManager;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.bizcallback.AppConfig;
import app.session.AppHolder;
import app.net.message.TMMessage;
import app.bizcallback.util.MsgIdUtil;
import app.bizcallback.util.TextCodec;

import java.io.File;

public class PictureHandler extends AbstractMessageHandler {
    
    /**
     * 发送图片信息
     * @param msg
     */
    public Void sendPicture(String msg) {
        // 先上传图片，上传成功后回调发送图片消息
        uploadPicture(msg);
        // Returns as soon as the upload starts; the picture message itself is sent later from the
        // upload callback.
        return super.process(msg);
    }
    
    private void uploadPicture(String messageJson) {
        Message msg = AppHolder.getGson().fromJson(messageJson, Message.class);
        // The file field must hold a local path here; PictureUploadCallback later replaces it with
        // the download URL.
        File file = new File(msg.getFileMsg());
        
        if(!file.exists()) {
            try {
                // Status 0 with an empty URL, as for a failed upload; no upload is started.
                getConnection().sendMsgResult(msg.getClientId(), 0, "");
            } catch (RemoteException e1) {}
            return;
        }
        final UploadFileManager.IRequestResult resultNotify = new PictureUploadCallback(this, msg);
        final UploadFileManager.Param param = new UploadFileManager.Param("type", "picture");
        // Posts the file under the form field "file" with the extra parameter type=picture to the
        // picture upload URL.
        UploadFileManager.getInstance().requestAsyncPost(AppConfig.getPicUploadUrl(), file, "file", resultNotify, param);
    }
    
    /**
     * 发送图片消息
     * @param url
     * @param msg
     */
    void sendPictureMessage(String url, Message msg) {
        // The raw upload url is the message body, while the callback has already stored the built
        // download URL in msg's file field.
        byte[] protoMsg =
                OcsMessages.MSG_PICTURE
                        .newBuilder()
                        .setCometdId(AppHolder.sessionInfo.getCometdId())
                        .setSessionId(AppHolder.sessionInfo.getSessionId())
                        .setMsg(url)// 消息内容
                        .setMeta(TextCodec.encode(msg.getMeta()))
                        // 元数据
                        .setFromUserId(AppHolder.sessionInfo.getUserId())
                        .setToUserId(AppHolder.sessionInfo.getServerId())
                        .setEquipment(OcsMessages.Equipment.ANDROID).build().toByteArray();
        MessageType2 type = MessageType2.MSG_PIC;
        TMMessage tmMsg = AppHolder.getService().sendRaw(type, protoMsg);
        int cliSeqId = tmMsg.getHead().getCliSeqId();
        // The envelope is registered under the id built from the client sequence id, and the same
        // id is then stored on the message.
        this.send(MsgIdUtil.buildMsgId(cliSeqId), new MessageEnvelope(msg));
        try {
            msg.setMsgId(MsgIdUtil.buildMsgId(cliSeqId));
            msg.setSendSuccess(false);
            msg.setIsUserMsg(true);
            // saveMessage does not push this message, because isUserMsg was just set to true.
            saveMessage(msg);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // The raw message is released only after the envelope is registered and the save has been
        // tried.
        AppHolder.getService().release(tmMsg);
    }
    
    @Override
    public void handleRequest(TMMessage tmMsg) throws Throwable {
        // 解析消息,获取消息
        OcsMessages.MSG_PICTURE msg = OcsMessages.MSG_PICTURE.parseFrom(tmMsg.getBody());
        // 更新接收消息时间
        AppHolder.sessionInfo.setLastMsgTime(msg.getUtcDateTime());
        String messageContent = msg.getMsg();
        // 获取图片URL
        String picUrl = AppConfig.buildPicDownloadUrl(messageContent);
        // A received picture gets empty client and server ids, the PIC type, and TextCodec-encoded
        // content and URL; it is marked sent and non-user, so saveMessage pushes it.
        saveMessage("", "", MessageType.PIC.name(), TextCodec.encode(messageContent), TextCodec.encode(picUrl), false, true, false, msg.getUtcDateTime(), null, null);
         
    }

    /**
     * 发送图片消息
     * @param param
     */
    @Override
    public Void process(String param) {
        return sendPicture(param);
    }
}
