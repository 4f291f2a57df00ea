/*
 * Saves a batch of device messages to the database and, when the SDK config asks for device files,
 * records download info for offline-file messages. Each message is added in turn. For an offline
 * file, the first multimedia descriptor of its JSON meta is passed to the owner's saveFileInfo.
 * Unless the batch is marked finished, a timestamp update is posted afterwards.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.DeviceMessage;

import java.util.List;

class DeviceMessageSaveTask implements Runnable {

    final DeviceMessageHandler2 owner;
    final List messages;
    final boolean finished;

    DeviceMessageSaveTask(DeviceMessageHandler2 owner, List list, boolean finished) {
        this.owner = owner;
        this.messages = list;
        this.finished = finished;
    }

    @Override
    public void run() {
        for (DeviceMessage tmp : (List<DeviceMessage>) messages) {
            //保持信息
            if (!DBHelper.getDefault().getDeviceMessageService().add(tmp)) {
                // A duplicate is only logged; the message still goes on to the file-info step
                // below.
                owner.logger.warnMessage("消息重复了");
            }
            if (MTDtManager.getDefault().getSdkConfig().saveDeviceFilesAndEndFetch) {
                MessageInfo info = new MessageInfo();
                info.parseFrom(tmp);
                //保存文件下载信息
                if (Messages.MessageType.OFFLINE_FILE.getNumber() == info.getMsgType().value()) {
                    MessageMeta.CustomMeta customMeta = JsonUtils.toBean(info.getMsgMeta(), MessageMeta.class).getCustomMeta();
                    MessageMeta.MultiMediaDescriptor descriptor = null;
                    // With no custom meta or an empty media list the descriptor stays null and no
                    // file info is saved.
                    if (customMeta != null && customMeta.getMultiMedias() != null && !customMeta.getMultiMedias().isEmpty()) {
                        descriptor = customMeta.getMultiMedias().get(0);
                    }
                    if (descriptor != null) {
                        // The last argument is false for messages whose fromEquipment is 1 and
                        // true for every other value.
                        if (info.getFromEquipment() == 1) {
                            owner.saveFileInfo(info.getSvrMsgId(), descriptor, false);
                        } else {
                            owner.saveFileInfo(info.getSvrMsgId(), descriptor, true);
                        }
                    }
                }
            }
        }
        if (!finished) {
            // Posts NTP time minus 3000 ms, e.g. NTP time 1,000,000 gives 997,000.
            owner.postTimestampUpdate(NtpSyncManager.getNtpTime() - 3000);
        }
    }
}
