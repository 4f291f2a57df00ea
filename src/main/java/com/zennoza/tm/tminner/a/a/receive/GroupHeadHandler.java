/*
 * Handles a group avatar change. It stores the new head id on the local group row and rebuilds a
 * GroupInfoModel from that row to replace the entry in the in-memory group division tree. It then
 * refreshes the MTDtManager group cache and posts events 902 and 1058 for the group. Exceptions
 * are printed only.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;

/**
 * 头像更改通知
 */
public class GroupHeadHandler extends ConversationProcessor {

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.GroupHeadNty groupNotifyInfoNty = Messages.GroupHeadNty.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), groupNotifyInfoNty);
            String groupId = groupNotifyInfoNty.getGroupId();
            String headId = groupNotifyInfoNty.getHeadId();
            Group group = DBHelper.getDefault().getGroupService().get(getSelfUserId(), groupId);
            // The lines after this block also use group, including its divide id to locate the
            // tree entry.
            if (StringUtils2.isNotEmpty(group)) {
                group.setHeadId(headId);
                getGroupService().addOrUpdateGroup(group);
            }
            AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();
            GroupInfoModel groupInfoModel = new GroupInfoModel(group);
            // The group id from the notification is set on the new model before it replaces the
            // tree entry found by divide id and group id.
            groupInfoModel.setGroupId(groupId);
            allGroupDivideModel.updateGroupInfo(group.getGroupDivideId(), groupId, groupInfoModel);
            MTDtManager.getDefault().putGroupInfo(group);

            MTCoreData.getDefault().getAllConversationInfoModel();
            // Two events are posted for the same group id, 902 then 1058.
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(groupId, 902)));
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(groupId, 1058)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
