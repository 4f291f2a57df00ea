/*
 * Receives device-message sync frames and turns each accepted one into a stored device message, a
 * conversation update and bus notices. onProtocol parses the frame body as a DeviceMessageSync,
 * logs it and hands its source to dispatchDeviceMessage. That method filters by message type
 * according to the SDK's extendedMessages setting, then does the rest on CmdWorker. An
 * offline-file message also gets a FileInfo row through saveFileInfo, marked as not downloaded,
 * unless one already exists for the same file and server message id.
 */
package com.zennoza.tm.tminner.sync.handler;

import com.prirator.android.lib.util.StringUtils2;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.DeviceMessage;
import greendao.gen.FileInfo;

public class DeviceMessageHandler extends ConversationProcessor<Void, Void> {
    private final AppLogger log = new AppLogger(DeviceMessageHandler.class.getSimpleName());
    /**
     * The type check runs on the caller's thread, before any work is queued, so a rejected type
     * never creates a worker task. For example, a SCHEDULE_MESSAGE returns here when
     * extendedMessages is off, but passes when it is on.
     */
    public void dispatchDeviceMessage(Messages.DeviceMessage source, boolean send) {
        if(MTDtManager.getDefault().getSdkConfig().extendedMessages) {
            // 扩展模式 只处理日程、文本、多媒体和离线文件
            if (source.getMsgType() != Messages.MessageType.SCHEDULE_MESSAGE
                && source.getMsgType() != Messages.MessageType.TEXT
                && source.getMsgType() != Messages.MessageType.MULTI_MEDIA
                && source.getMsgType() != Messages.MessageType.OFFLINE_FILE) {
                return;
            }
        }else{
            // 非扩展模式 只处理"文本"和"多媒体"
            if (source.getMsgType() != Messages.MessageType.TEXT
                    && source.getMsgType() != Messages.MessageType.MULTI_MEDIA) {
                return;
            }
        }
        // Everything after the filter runs asynchronously, so onProtocol returns before the
        // message is stored or any notice is posted.
        CmdWorker.runAsync(() -> {
            DeviceMessage message = new DeviceMessage();
            try {
                MessageConverter.copyDeviceMessage(message,source);
                message.setUserId(getSelfUserId());
                MessageInfo messageInfo = MessageConverter.toDeviceMessageInfo(message);
                // setLastMsg, keyed by the own user id with argument 4, gates all later steps;
                // when it returns false nothing is stored, posted or timestamped.
                if (MTDtManager.getDefault().setLastMsg(getSelfUserId(), messageInfo, 4)) {
                    ConversationInfoModel infoModelList = handleConversation(messageInfo, false);
                    // Compares the protobuf enum number with the converted message's type value,
                    // so this relies on both enums using the same number for offline files.
                    if(Messages.MessageType.OFFLINE_FILE.getNumber()==messageInfo.getMsgType().value()){
                        //文件离线消息的处理
                        MessageMeta meta = JsonUtils.toBean(messageInfo.getMsgMeta(), MessageMeta.class);
                        MessageMeta.MultiMediaDescriptor multiMediaDescriptor = null;
                        // Only the first multimedia descriptor is used; a missing custom meta, or
                        // an absent or empty list, leaves it null and no file row is written.
                        if(meta.getCustomMeta() != null && meta.getCustomMeta().getMultiMedias() != null&& !meta.getCustomMeta().getMultiMedias().isEmpty()){
                            multiMediaDescriptor =  meta.getCustomMeta().getMultiMedias().get(0);
                        }
                        if(multiMediaDescriptor != null){
                            saveFileInfo(messageInfo.getSvrMsgId(), multiMediaDescriptor);
                        }
                    }

                    // The model is stored in MTCoreData first and then read back for the notice,
                    // so the bus notice carries the model just stored as the current message
                    // model.
                    MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo, 103, true));
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                        MTCoreData.getDefault().getMessageModel()));
                    /**
                     * 设备消息控制消息入库
                     */
                    DBHelper.getDefault().getDeviceMessageService().addOrUpdate(message);
                    /**
                     * 1、会话窗口未打开且已登录时发送提醒
                     * 2、不在登录过程中时更新设备消息的同步时间戳
                     */
                    boolean inLogining = MTDtManager.getDefault().isInLogining();
                    log.debugMessage("isInLogining :"+inLogining);
                    // The reminder with 302 is posted only when a conversation model came back,
                    // its window is not open and the login status is above zero.
                    if(StringUtils2.isNotEmpty(infoModelList)){
                        if(!infoModelList.isWindowOpend()){//会话窗口是否打开
                            if(MTDtManager.getDefault().getLoginStatus()>0){
                                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                                        new MessageModel(302)));
                            }
                        }
                    }
                    // During login the sync timestamp under key 10105 is left unchanged; otherwise
                    // it is set to this message's timestamp, with the own user id passed for both
                    // ids.
                    if(!inLogining){
                        getLastTimestampService().addOrUpdate(getSelfUserId(), getSelfUserId(), 10105L,messageInfo.getTimestamp());
                    }
                }
            } catch (Exception e) {
                // Any exception in the task is only printed; the steps after it are skipped and
                // nothing is retried.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onProtocol(TMProtocol incoming) throws Throwable {
        try {
            Messages.DeviceMessageSync sync = Messages.DeviceMessageSync.parseFrom(incoming.getBody());
            // The frame is logged before the type filter, so dropped frames are logged too.
            logHead(incoming.getHead(), sync);
            Messages.DeviceMessage source = sync.getSource();
            dispatchDeviceMessage(source, false);
        }catch (Exception e){
            e.printStackTrace();
            log.logException(e);
        }
    }
    /**
     * Writes at most one FileInfo per user, file id and server message id, so a repeated sync of
     * the same message is a no-op here.
     */
    private void saveFileInfo(String svrMsgId, MessageMeta.MultiMediaDescriptor multiMedia) {
        boolean isExit = getFileInfoService().isExitFileInfoWithSvrMsgId(getSelfUserId(),multiMedia.getFileId(),svrMsgId);
        if(isExit){
            return;
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileExt("");
        fileInfo.setFileId(multiMedia.getFileId());
        fileInfo.setUserId(getSelfUserId());
        fileInfo.setFileName(multiMedia.getFileName());
        fileInfo.setFileSize(Long.valueOf(multiMedia.getSize()));
        fileInfo.setFileStatus(""+FileDowmloadCode.NOT_DOWNLOAD.getCode());
        fileInfo.setIndex(svrMsgId);
        getFileInfoService().addOrUpdate(getSelfUserId(), multiMedia.getFileId(),fileInfo);
    }

}
