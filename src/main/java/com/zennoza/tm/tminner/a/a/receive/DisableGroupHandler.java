/*
 * Handles a group-disabled notification. It removes the group from the in-memory group division
 * tree and publishes the new tree through the mid-level notice callback and the RxBus with code
 * 2001. It then posts a per-group event whose code depends on who disabled the group. Last, it
 * stores the group with an updated MyGroupStatus in both the MTDtManager cache and the group
 * service. The local group row is read first because its divide id is needed to find the group in
 * the tree.
 */
package com.zennoza.tm.tminner.a.a.receive;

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
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;

/**
 * 封禁群组通知
 */
public class DisableGroupHandler extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(DisableGroupHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.DisableGroupNty disableGroupNty = Messages.DisableGroupNty.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), disableGroupNty);
            String groupId = disableGroupNty.getGroupId();
            String userId = disableGroupNty.getUserId();
            Group group = DBHelper.getDefault().getGroupService().get(getSelfUserId(), groupId);
            AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();
            allGroupDivideModel.removeGroup(groupId, group.getGroupDivideId());

            // The mid-level notice listener is optional; when none is registered, only the RxBus
            // post informs listeners.
            IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
            if (midBizNotice != null) {
                midBizNotice.onPostAllGroupDivide(allGroupDivideModel);
            }
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new DataModel<>(2001, allGroupDivideModel)));
            Messages.MyGroupStatus status = Messages.MyGroupStatus.GROUP_DISABLED;
            // When the notification's user is the current user, the status becomes
            // GROUP_DISABLED_SELF. In that case code 1078 is posted if the header cliSeqId equals
            // the value stored under DisableGroupReqCliId, and 116 if it does not. For any other
            // user the status stays GROUP_DISABLED and code 120 is posted.
            if (userId.equals(getSelfUserId())) {
                int setid = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "DisableGroupReqCliId");
                if (setid == protocol.getHead().getCliSeqId()) {
                    BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(disableGroupNty.getGroupId(), 1078)));
                } else {
                    BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(disableGroupNty.getGroupId(), 116)));
                }
                status = Messages.MyGroupStatus.GROUP_DISABLED_SELF;
            } else {
                status = Messages.MyGroupStatus.GROUP_DISABLED;
                BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(disableGroupNty.getGroupId(), 120)));
            }
            // The status is stored as the enum constant's name string.
            group.setMyGroupStatus(status.name());


            MTDtManager.getDefault().putGroupInfo(group);
            getGroupService().addOrUpdateGroup(group);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
