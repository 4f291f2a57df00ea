/*
 * Handles a server reply carrying a page of device messages. onProtocol decodes the reply and asks
 * for the next page when the server reports more. It converts each message into an entity owned by
 * the current user and records the newest allowed message through setLastMsg with the argument 4.
 * If that record changed and no login is running, the conversation is refreshed and a notice may
 * be posted. The collected list always goes to an asynchronous save task.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.a.a.request.FetchDeviceMessagesRequest;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.DeviceMessage;
import greendao.gen.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceMessageHandler2 extends ConversationProcessor {

    final AppLogger logger = new AppLogger(DeviceMessageHandler2.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        List<DeviceMessage> messages = new ArrayList<>();
        // Holds only the result of the most recent setLastMsg call in the loop. Each allowed
        // message that is not older than the stored one calls it again and overwrites this value.
        boolean inited = false;
        Boolean hasMore = false;
        try {
            Messages.FetchDeviceMessageRsp rsp = Messages.FetchDeviceMessageRsp.parseFrom(protocol.getBody());
            this.logHead(protocol.getHead(), rsp);
            hasMore = rsp.getHasMore();
            if (rsp.getCount() > 0) {
                // The last entry's timestamp is passed to updateBeforeTimestamp on the fetch
                // request before that request is dispatched again.
                long timeStamp = (rsp.getDeviceMessageList().get(rsp.getCount() - 1)).getTimestamp();
                if (hasMore) {
                    FetchDeviceMessagesRequest request = (FetchDeviceMessagesRequest) MessageType3.REQ_FETCH_DEVICE_MESSAGES.getHandler();
                    request.updateBeforeTimestamp(timeStamp);
                    CmdWorker.dispatchToHandler(request, "");
                }

                for (Messages.DeviceMessage deviceMessage : rsp.getDeviceMessageList()) {
                    DeviceMessage message = new DeviceMessage();

                    MessageConverter.convert(message, deviceMessage);
                    // The owner is overwritten with the current user after conversion, whatever
                    // the converter set.
                    message.setUserId(this.getSelfUserId());
                    if (this.isMessageTypeAllowed(Messages.RecentContactType.MY_DEVICE, message.getMsgType())) {
                        messages.add(message);
                        MessageInfo msgInfo = new MessageInfo();
                        msgInfo.parseFrom(message);
                        String userId = this.getSelfUserId();
                        MessageInfo oldMessage = MTDtManager.getDefault().lastestMessage(userId, 4);
                        // An older message is still kept in the list for saving but does not
                        // replace the recorded one. For example, with 200 stored, an incoming 150
                        // is skipped here, while an incoming 250 reaches setLastMsg.
                        if (oldMessage != null && oldMessage.getTimestamp() > msgInfo.getTimestamp()) {
                            continue;
                        }
                        inited = MTDtManager.getDefault().setLastMsg(userId, msgInfo, 4);
                    }
                }

                // The conversation is built from the message read back from storage, not from the
                // loop variable.
                if (inited && !MTDtManager.getDefault().isInLogining()) {
                    ConversationInfoModel info = this.handleConversation(
                        MTDtManager.getDefault().lastestMessage(this.getSelfUserId(), 4), true);
                    if (StringUtils2.isNotEmpty(info) && !info.isWindowOpend()) {
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                            new MessageModel(302)));
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed. The finally block still delivers any messages
            // collected before the failure, with hasMore left false if parsing failed.
            e.printStackTrace();
            logger.logException(e);
        } finally {
            this.notifyDeviceMessages(messages, hasMore);
        }
    }

    protected void notifyDeviceMessages(List<DeviceMessage> deviceMessage, boolean hasMore) {
        Runnable task = new DeviceMessageSaveTask(this, deviceMessage, hasMore);
        CmdWorker.runAsync(task);
    }

    /**
     * Returns early when a record for this file id and message id already exists. Otherwise it
     * stores a new record whose status is the code's decimal string: send-complete for offline
     * files, not-downloaded otherwise.
     */
    final void saveFileInfo(String svrMsgId, MessageMeta.MultiMediaDescriptor file, boolean offline) {
        if (this.getFileInfoService().isExitFileInfoWithSvrMsgId(this.getSelfUserId(), file.getFileId(), svrMsgId)) {
            return;
        }

        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileExt("");
        fileInfo.setFileId(file.getFileId());
        fileInfo.setUserId(this.getSelfUserId());
        fileInfo.setFileName(file.getFileName());
        fileInfo.setFileSize(Long.valueOf(file.getSize()));
        fileInfo.setIndex(svrMsgId);
        if (offline) {
            fileInfo.setFileStatus(FileDowmloadCode.SEND_COMPLETE.getCode() + "");
        } else {
            fileInfo.setFileStatus(FileDowmloadCode.NOT_DOWNLOAD.getCode() + "");
        }
        this.getFileInfoService().addOrUpdate(this.getSelfUserId(), file.getFileId(), fileInfo);
    }

    final void postTimestampUpdate(long timestamp) {
        Runnable task = new TimestampUpdateTask(this, timestamp);
        CmdWorker.runAsync(task);
    }
}
