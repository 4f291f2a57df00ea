/*
 * Handles a group info response. The response is converted into a Group entity tagged with the
 * current user, which is then cached in MTDtManager and saved through the group service. Next, a
 * member-info request is dispatched for the group, and two notification passes follow. The first
 * adds the group into the shared group-divide model and notifies the listener and the bus. The
 * second updates the same entry in place, refreshes the group's conversation and posts three
 * messages, the last one carrying the group id.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;

/**
 * Group 信息返回
 * - 更新持久化
 * - Post给展示层
 * - 发送群成员请求
 *
 */
public class GroupInfoProcessor extends BaseHandler {
    private final AppLogger logger = new AppLogger(GroupInfoProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            protocol.getHead().getCliSeqId();
            Messages.GroupInfoRsp groupInfoRsp = Messages.GroupInfoRsp.parseFrom(protocol.getBody());
            this.logHead(protocol.getHead(), groupInfoRsp);
            Group group = new Group();
            // The user id is set after fillGroup, so the current user's id is used whatever the
            // converter writes.
            MessageConverter.fillGroup(group, groupInfoRsp);
            group.setUserId(this.getSelfUserId());
            // The group is cached and persisted before the member request and the notifications,
            // so anything they trigger can already read it.
            MTDtManager.getDefault().putGroupInfo(group);
            this.getGroupService().addOrUpdateGroup(group);

            //发送群用户请求
            MessageType3.REQ_GroupUserInfo.getHandler().handle(groupInfoRsp.getGroupId());
            // Both passes change the same shared divide model, adding first and then updating by
            // divide id and group id.
            notifyGroupAdded(group);
            this.notifyGroupUpdated(group);

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }

    }

    /**
     * 以所有分组的形式提供群组信息，区别于{@link #notifyGroupUpdated(Group)}
     */
    private void notifyGroupAdded(Group group) {
        AllGroupDivideModel model = MTCoreData.getDefault().getAllGroupDivideModel();
        GroupInfoModel groupInfoModel = new GroupInfoModel(group);
        groupInfoModel.setGroupId(group.getGroupId());
        // The group is placed under its own divide id.
        model.addGroupToDivide(groupInfoModel, group.getGroupDivideId());
        IMidBizNotice notify = MTDtManager.getDefault().getMidBizNotice();
        if (notify != null) {
            notify.onPostAllGroupDivide(model);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2001, model)));
        logger.warnMessage("RspSingleGroupInfoProcessor is post all data" + group.getGroupId());
    }

    /**
     * 通知群信息更新了
     */
    private void notifyGroupUpdated(Group group) {
        AllGroupDivideModel model = MTCoreData.getDefault().getAllGroupDivideModel();
        GroupInfoModel groupInfoModel = new GroupInfoModel(group);
        groupInfoModel.setGroupId(group.getGroupId());
        // Locates the entry by divide id and group id and replaces its info with a fresh
        // GroupInfoModel.
        model.updateGroupInfo(group.getGroupDivideId(), group.getGroupId(), groupInfoModel);

        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(303)));
        MTCoreData.getDefault().getAllConversationInfoModel();
        // midUpdateConversation is inherited from BaseHandler; this call refreshes the
        // conversation entry for this group id.
        midUpdateConversation.updateConversation(1, group.getGroupId());

        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(208)));

        // Unlike the two posts before it, this message carries the group id.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(group.getGroupId(), 1060)));
    }

}
