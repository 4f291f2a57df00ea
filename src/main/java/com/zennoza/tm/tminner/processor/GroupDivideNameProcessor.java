/*
 * Renames one group divide after the server confirms it. The matching GroupDivide inside the
 * shared AllGroupDivideModel is renamed in place and saved through the group divide service. The
 * whole model is then pushed to the optional mid-layer listener and posted on BizRxBus as a
 * DataModel with code 2001. Parse or lookup failures are caught in onProtocol and logged.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupDivide;

import java.util.List;

/**
 * 修改群组标签返回审批
 *
 */
public class GroupDivideNameProcessor extends BaseHandler {
    private final AppLogger logger = new AppLogger(GroupDivideNameProcessor.class.getSimpleName());

    /**
     * 更新标签名称
     */
    private void updateGroupDivideName(Messages.UpdateGroupDivideNameRsp rsp) {
        // 更新标签对象
        AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();
        List<GroupDivideModel> divideModels = allGroupDivideModel.getDivideModels();
        // An empty model or an empty divide list ends the update before any notice is sent.
        if (StringUtils2.isEmpty(allGroupDivideModel) || StringUtils2.isEmpty(divideModels)) {
            return;
        }
        for (GroupDivideModel groupDivideModel : divideModels) {
            GroupDivide groupDivide = groupDivideModel.getGroupDivide();
            // 更新名称
            if (groupDivide.getGroupDivideId().equals(rsp.getGroupDivideId())) {
                groupDivide.setGroupDivideName(rsp.getNewGroupDivideName());
                // Saving the same object that sits in the model keeps the stored row and the
                // in-memory copy in step.
                getGroupDivideService().addGroupDivide(groupDivide);
                break;
            }
        }
        // This is reached whether or not a matching id was found, so listeners get the full model
        // even when no name changed.
        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllGroupDivide(allGroupDivideModel);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2001, allGroupDivideModel)));

        logger.warnMessage("RspUpdateGroupDivideNameProcessor is post all data" + rsp.getGroupDivideId());
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.UpdateGroupDivideNameRsp rsp = Messages.UpdateGroupDivideNameRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);

            updateGroupDivideName(rsp);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
