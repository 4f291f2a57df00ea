/*
 * Decodes incoming device-message packets and hands selected message types to a background
 * DeviceMessageTask, with this handler passed in as the task's owner. onProtocol parses and logs
 * the body, then dispatchMessage filters by message type according to an SDK configuration flag.
 * While a task runs it calls back into saveFileInfo for offline-file messages, so a download
 * record exists before any download starts.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.a.a.request.DeviceMessageSender;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.FileInfo;

/**
 * Description: Device 消息
 */
public class DeviceMessageHandler extends DeviceMessageSender {

    /**
     * Package-visible so DeviceMessageTask can log through the same logger via its owner
     * reference.
     */
    final AppLogger logger = new AppLogger(DeviceMessageHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        // Parse or dispatch failures are caught and logged here, so they never reach the caller of
        // onProtocol.
        try {
            Messages.DeviceMessage message = Messages.DeviceMessage.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), message);
            dispatchMessage(message, true);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    /**
     * 消息类型分发给多个线程处理
     */
    public void dispatchMessage(Messages.DeviceMessage rsp,
                                boolean isDeviceMessage) {
        // When allDeviceMessageTypes is on, four types pass: schedule, text, multimedia and
        // offline file. When it is off, only text and multimedia pass. Every other type is dropped
        // without logging.
        if (MTDtManager.getDefault().getSdkConfig().allDeviceMessageTypes) {
            if ((rsp.getMsgType() == Messages.MessageType.SCHEDULE_MESSAGE)
                    || (rsp.getMsgType() == Messages.MessageType.TEXT)
                        || (rsp.getMsgType() == Messages.MessageType.MULTI_MEDIA)
                            || (rsp.getMsgType() == Messages.MessageType.OFFLINE_FILE)) {
                    // The task receives this handler as owner, which gives it the user id, the
                    // services, the logger and saveFileInfo.
                    CmdWorker.runAsync(new DeviceMessageTask(this, rsp));
            }
        } else {
            if ((rsp.getMsgType() == Messages.MessageType.TEXT)
                        || (rsp.getMsgType() == Messages.MessageType.MULTI_MEDIA)) {
                CmdWorker.runAsync(new DeviceMessageTask(this, rsp));
            }
        }
    }

    void saveFileInfo(String svrMsgId, MessageMeta.MultiMediaDescriptor offlineFile) {
        // Checked by user, file id and server message id, so a repeated delivery of the same
        // message leaves the existing record untouched.
        boolean isExist = getFileInfoService().isExitFileInfoWithSvrMsgId(getSelfUserId(), offlineFile.getFileId(), svrMsgId);
        if (isExist) {
            return;
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileExt("");
        fileInfo.setFileId(offlineFile.getFileId());
        fileInfo.setUserId(getSelfUserId());
        fileInfo.setFileName(offlineFile.getFileName());
        // The size is narrowed through intValue before it is widened back to long.
        fileInfo.setFileSize((long) offlineFile.getSize().intValue());
        // The status is stored as the string form of the NOT_DOWNLOAD code.
        fileInfo.setFileStatus(FileDowmloadCode.NOT_DOWNLOAD.getCode() + "");
        // The index keeps the server message id this record came from.
        fileInfo.setIndex(svrMsgId);
        getFileInfoService().addOrUpdate(getSelfUserId(), offlineFile.getFileId(), fileInfo);
    }
}
