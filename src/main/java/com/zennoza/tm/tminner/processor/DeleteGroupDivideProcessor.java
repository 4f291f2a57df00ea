/*
 * Handles a delete-group-divide response. When the divide id exists in MTCoreData's
 * AllGroupDivideModel, the divide is removed from memory. The optional IMidBizNotice listener and
 * the BizRxBus then receive the full divide list, the bus under code 2001. The stored divide row
 * for the current user is then deleted. Unknown ids are ignored entirely, so the database is left
 * untouched for them.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class DeleteGroupDivideProcessor extends BaseHandler {


    private final AppLogger logger = new AppLogger(DeleteGroupDivideProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.DeleteGroupDivideRsp rsp = Messages.DeleteGroupDivideRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);
            removeGroupDivide(rsp);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    private void removeGroupDivide(Messages.DeleteGroupDivideRsp req) {
        AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();
        // The existence check guards every step below, including the database delete, so a
        // repeated or stale response has no effect.
        if (allGroupDivideModel.isExistGroupDivide(req.getGroupDivideId())) {
            allGroupDivideModel.deleteGroupDivide(req.getGroupDivideId());

            IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
            if (midBizNotice != null) {
                midBizNotice.onPostAllGroupDivide(allGroupDivideModel);
            }
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2001, allGroupDivideModel)));

            //数据库操作
            getGroupDivideService().delete(getSelfUserId(), req.getGroupDivideId());

            logger.warnMessage("allGroupDividesvm DeleteGroupDivide is post all data" + req.getGroupDivideId());
        }
    }
}
