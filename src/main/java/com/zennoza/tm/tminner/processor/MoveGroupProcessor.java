/*
 * Handles a move-group response by looking up the stored group for the current user. When it is
 * found, the group is removed from its old divide in AllGroupDivideModel and given the new divide
 * id, and a GroupInfoModel is added to the new divide. The optional IMidBizNotice listener is
 * notified, the group is cached through MTDtManager, and a 2001 event with the divide list is
 * posted. The new divide id is then written to storage through the group service.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;

public class MoveGroupProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(MoveGroupProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.MoveGroupToRsp rsp = Messages.MoveGroupToRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);
            moveGroupToDivide(rsp);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    private void moveGroupToDivide(Messages.MoveGroupToRsp req) {
        String groupId = req.getGroupId();
        String newGroupDivideId = req.getNewGroupDivideId();

        AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();

        Group group = DBHelper.getDefault().getGroupService().get(getSelfUserId(), groupId);

        if (StringUtils2.isNotEmpty(group)) {
            // The removal uses the divide id still stored on the group; it must run before
            // setGroupDivideId, or it would look in the new divide.
            allGroupDivideModel.removeGroup(groupId, group.getGroupDivideId());
            group.setGroupDivideId(newGroupDivideId);

            GroupInfoModel groupInfoModel = new GroupInfoModel(group);
            // The group id is copied onto the model explicitly before the model is placed in the
            // new divide.
            groupInfoModel.setGroupId(group.getGroupId());
            allGroupDivideModel.addGroupToDivide(groupInfoModel, newGroupDivideId);
            IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
            if (midBizNotice != null) {
                midBizNotice.onPostAllGroupDivide(allGroupDivideModel);
            }

            //put group info after several group infor divides have been perfectly moved
            MTDtManager.getDefault().putGroupInfo(group);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2001, allGroupDivideModel)));


            logger.warnMessage("RspMoveGroupToProcessor is post all data" + req.getGroupId());
        }


        // Storage is written after the in-memory move; when the branch above ran, this sets the
        // same divide id again.
        group.setGroupDivideId(newGroupDivideId);
        getGroupService().addOrUpdateGroup(group);

    }
}
