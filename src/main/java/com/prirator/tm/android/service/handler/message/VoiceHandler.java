/*
 * Sends voice recordings. process parses the JSON into a Message, checks that the local recording
 * file exists, and uploads it asynchronously with type=voice. VoiceUploadCallback then calls
 * sendVoiceMessage, which sends a MSG_VOICE protobuf with the uploaded URL and registers a
 * MessageEnvelope under the id from the client sequence id. A missing file or a failed upload
 * gives a status-0 result. Incoming messages go to the inherited handleRequest, which does
 * nothing.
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

public class VoiceHandler extends AbstractMessageHandler {
    
    /**
     * 发送录音
     * @param msg
     */
    public Void sendVoice(String msg) {
        // 先上传录音，上传成功后回调发送录音消息
        uploadVoice(msg);
        // Returns before the upload completes; the voice message is sent later from the callback.
        return super.process(msg);
    }
    
    private void uploadVoice(String messageJson) {
        Message msg = AppHolder.getGson().fromJson(messageJson, Message.class);
        File file = new File(msg.getFileMsg());
        // Status 0 with an empty URL reports the failure, and no upload is started.
        if(!file.exists()) {
            try {
                getConnection().sendMsgResult(msg.getClientId(), 0, "");
            } catch (RemoteException e1) {}
            return;
        }
        final UploadFileManager.IRequestResult resultNotify = new VoiceUploadCallback(this, msg);
        final UploadFileManager.Param param = new UploadFileManager.Param("type", "voice");
        // Posts to the same picture upload URL, with the file under "file" and the parameter
        // type=voice.
        UploadFileManager.getInstance().requestAsyncPost(AppConfig.getPicUploadUrl(), file, "file", resultNotify, param);
    }
    
    /**
     * 发送语音消息
     * 
     * @param url
     * @param msg
     */
    void sendVoiceMessage(String url, Message msg) {
        // The raw upload url is the message body; the built download URL is already in msg's file
        // field.
        byte[] protoMsg =
                OcsMessages.MSG_VOICE
                        .newBuilder()
                        .setCometdId(AppHolder.sessionInfo.getCometdId())
                        .setSessionId(AppHolder.sessionInfo.getSessionId())
                        .setMsg(url)// 消息内容
                        .setMeta(TextCodec.encode(msg.getMeta()))
                        // 元数据
                        .setFromUserId(AppHolder.sessionInfo.getUserId())
                        .setToUserId(AppHolder.sessionInfo.getServerId())
                        .setEquipment(OcsMessages.Equipment.ANDROID).build().toByteArray();
        MessageType2 type = MessageType2.MSG_VOICE;
        TMMessage tmMsg = AppHolder.getService().sendRaw(type, protoMsg);
        int cliSeqId = tmMsg.getHead().getCliSeqId();
        // The envelope holds the same Message that the callback marked as a user message with the
        // download URL.
        this.send(MsgIdUtil.buildMsgId(cliSeqId), new MessageEnvelope(msg));
        try {
            // Unlike the picture path, a new Message is built with the VOICE type and the user
            // flag set to true, so it is not pushed; the envelope's Message keeps its original msg
            // id.
            saveMessage(msg.getClientId(), MsgIdUtil.buildMsgId(cliSeqId), MessageType.VOICE.name(), msg.getTxtMsg(), msg.getFileMsg(), true, false, false, msg.getTimestamp(), null, null);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        AppHolder.getService().release(tmMsg);
    }
    
    

    /**
     * 发送录音消息
     * @param param
     */
    @Override
    public Void process(String param) {
        return sendVoice(param);
    }
}
