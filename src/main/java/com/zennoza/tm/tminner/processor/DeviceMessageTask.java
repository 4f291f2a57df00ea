/*
 * Processes one decoded device message on a worker. The message is converted into a database
 * entity and a MessageInfo, then offered as the conversation's last message. Only if that is
 * accepted does the task update the conversation, save an offline-file record, publish notices,
 * persist the message and, outside login, advance the sync timestamp. The task shares state with
 * other code through MTCoreData's current message model: it sets the model and then reads it back
 * for the bus notice.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.DeviceMessage;

/**
 * Description: Device 消息
 */
class DeviceMessageTask implements Runnable {

    /**
     * Supplies the current user id, the storage services, the logger and saveFileInfo.
     */
    final DeviceMessageHandler owner;
    final Messages.DeviceMessage message;

    DeviceMessageTask(DeviceMessageHandler owner, Messages.DeviceMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        DeviceMessage dmsg = new DeviceMessage();
        try {
            MessageConverter.fillDeviceMessage(dmsg, message);
            // The user id is set before toMessageInfo, so the converted info is owned by the
            // current user.
            dmsg.setUserId(owner.getSelfUserId());
            MessageInfo deviceInfo = MessageConverter.toMessageInfo(dmsg);
            // When setLastMsg returns false, none of the later steps run: no conversation update,
            // no storage and no notices.
            if (MTDtManager.getDefault().setLastMsg(owner.getSelfUserId(), deviceInfo, 4)) {//设置成功，通知回调
                ConversationInfoModel infoModel = owner.handleConversation(deviceInfo, false);
                // 离线文件消息
                if (Messages.MessageType.OFFLINE_FILE.getNumber() == deviceInfo.getMsgType().value()) {
                    MessageMeta.MultiMediaDescriptor offlineFile = null;
                    MessageMeta.CustomMeta customMeta = deviceInfo.getMsgMeta().getCustomMeta();
                    if (customMeta != null && customMeta.getMultiMedias() != null && !customMeta.getMultiMedias().isEmpty()) {
                        offlineFile = customMeta.getMultiMedias().get(0);
                    }
                    if (offlineFile != null) {
                        owner.saveFileInfo(deviceInfo.getSvrMsgId(), offlineFile);
                    }
                }

                // The model is stored first because the next post reads it back from MTCoreData
                // rather than using a local reference.
                MTCoreData.getDefault().setMessageModel(new MessageModel(deviceInfo, 103, true));
                // 有新消息通知
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
                // The message is saved to the database only after the new-message notice has been
                // posted.
                DBHelper.getDefault().getDeviceMessageService().addOrUpdate(dmsg);
                // The login flag is read once and used both for the log line and for the timestamp
                // decision below.
                boolean isLogging = MTDtManager.getDefault().isInLogining();
                owner.logger.debugMessage("isInLogining :" + isLogging);
                // The extra 302 notice is sent only when there is a conversation model, its window
                // is not open and the login status is above zero.
                if(StringUtils2.isNotNull(infoModel) && !infoModel.isWindowOpend()&&MTDtManager.getDefault().getLoginStatus()>0) {
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
                }
                // 更新时间戳
                if (!isLogging) {
                    owner.getLastTimestampService().addOrUpdate(owner.getSelfUserId(),
                            owner.getSelfUserId(),
                            10105L,
                            deviceInfo.getTimestamp());
                }
            }
        } catch (Exception e) {
            // An exception stops the remaining steps. Notices or records written earlier in the
            // run stay in place.
            owner.logger.infoMessage(e.getMessage());
            e.printStackTrace();
        }
    }
}
