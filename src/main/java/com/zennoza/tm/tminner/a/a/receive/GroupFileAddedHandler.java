/*
 * Handles a new-group-file notification. It converts the decoded GroupFileInfo into a local row
 * tagged with the current user and group, sets its file status and saves it through the group file
 * info service. It then posts event 701. Exceptions are printed only, not logged.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupFileInfo;

/**
 * 新增群文件
 */
public class GroupFileAddedHandler extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(GroupFileAddedHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.GroupFileAddedNty resp = Messages.GroupFileAddedNty.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), resp);
            String groupId = resp.getGroupId();
            String userId = getSelfUserId();
            if (resp.getGroupFileInfo() != null) {
                GroupFileInfo groupFileInfo = new GroupFileInfo();
                groupFileInfo = MessageConverter.toGroupFileInfo(resp.getGroupFileInfo());
                groupFileInfo.setUserId(userId);
                groupFileInfo.setGroupId(groupId);
                // A file uploaded by the current user is stored as UPLOAD_COMPLETE and any other
                // as NOT_DOWNLOAD, each as the enum's numeric code in text form.
                if (groupFileInfo.getFromUserId().equals(userId)) {
                    groupFileInfo.setFileStatus(FileDowmloadCode.UPLOAD_COMPLETE.getCode() + "");
                } else {
                    groupFileInfo.setFileStatus(FileDowmloadCode.NOT_DOWNLOAD.getCode() + "");
                }

                getGroupFileInfoService().addOrUpdate(userId, groupId, groupFileInfo);
            }
            // Code 701 is posted even when no file info was present, so listeners are told on
            // every successfully parsed notification.
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(701)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
