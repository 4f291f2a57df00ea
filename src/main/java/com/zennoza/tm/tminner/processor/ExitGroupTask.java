/*
 * Applies an exit-group response to local state off the network thread. When the member who left
 * is the current user, several steps run: the group conversation, messages and last message are
 * deleted, the group leaves the group-divide model, its status is set to exited, and notices are
 * posted. When another member left, one notice is posted. In both cases the member is removed from
 * the stored group, and a type 10004 timestamp for the group is stored with the current NTP time.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.Group;
import greendao.gen.LastTimestamp;

class ExitGroupTask implements Runnable {

    ExitGroupTask(ExitGroupProcessor processor, Messages.ExitGroupRsp rsp, String userId, TMProtocol protocol) {
        this.owner = processor;
        this.rsp = rsp;
        this.userId = userId;
        this.protocol = protocol;
    }

    final ExitGroupProcessor owner;
    final Messages.ExitGroupRsp rsp;
    final String userId;
    final TMProtocol protocol;

    @Override
    public void run() {
        //如果是删除自己视为删除群
        if (rsp.getUserId().equals(userId)) {
            // A bare conversation carrying only user id, group id and type 1 is passed to
            // deleteOne; no stored copy is loaded first.
            Conversation conversation = new Conversation();
            conversation.setUserId(userId);
            conversation.setRecentId(rsp.getGroupId());
            conversation.setRecentContactType(1);
            owner.getConversationService().deleteOne(conversation);
            Group group = DBHelper.getDefault().getGroupService().get(owner.getSelfUserId(), rsp.getGroupId());
            // The divide model and its listeners are updated only when a local group record is
            // found, since removeGroup needs its divide id.
            if (StringUtils2.isNotEmpty(group)) {
                AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();
                allGroupDivideModel.removeGroup(rsp.getGroupId(), group.getGroupDivideId());
                IMidBizNotice iMidBizNotice = MTDtManager.getDefault().getMidBizNotice();
                if (iMidBizNotice != null) {
                    iMidBizNotice.onPostAllGroupDivide(allGroupDivideModel);
                }
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2001, allGroupDivideModel)));
                owner.logger.warnMessage("RspDeleteGroupUserProcessor is post all data" + rsp.getGroupId());
            }
            //设置对应群的状态为退出
            owner.getGroupService().updateGroupStatusOfMine(owner.getSelfUserId(), rsp.getGroupId(), Messages.MyGroupStatus.GROUP_EXITED.name());
            //判断是否为本端发起的退群请求
            if (PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "ExitGroupReqCliId") == protocol.getHead().getCliSeqId()) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(rsp.getGroupId(), 1076)));
            } else {
                //通知退出
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(rsp.getGroupId(), 119)));
            }
            owner.getGroupMessageService().deleteMessage(userId, rsp.getGroupId());
            owner.getLastGroupMessageService().deleteLastMsgHasGoneConverstation(userId, rsp.getGroupId());
        } else {//其他成员退群
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(rsp.getGroupId(), 401)));
        }
        //更新数据库成员信息
        owner.getGroupService().deleteGroupUser(userId, rsp.getGroupId(), rsp.getUserId());
        LastTimestamp timestamp = new LastTimestamp();
        timestamp.setUserId(owner.getSelfUserId());
        timestamp.setType(10004L);
        timestamp.setContactId(rsp.getGroupId());
        // Stores the current NTP time, not a time taken from the response.
        timestamp.setTimestamp(NtpSyncManager.getNtpTime());
        owner.getLastTimestampService().addOrUpdate(timestamp);
    }
}
