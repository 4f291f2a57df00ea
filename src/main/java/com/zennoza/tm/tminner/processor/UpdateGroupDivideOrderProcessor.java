/*
 * Reorders the in-memory group divides to follow the id order in a server response. onProtocol
 * parses the body and calls updateDivideModels. That method rebuilds the shared all-divides
 * model's list by walking the new ids and picking the matching models, then notifies the mid-level
 * listener and posts the model under 2001. Exceptions are logged and not rethrown.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.ArrayList;
import java.util.List;

public class UpdateGroupDivideOrderProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(UpdateGroupDivideOrderProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.UpdateGroupDivideOrderRsp rsp = Messages.UpdateGroupDivideOrderRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);

            updateDivideModels(rsp);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    private void updateDivideModels(Messages.UpdateGroupDivideOrderRsp rsp) {
        // update All Group divide model
        AllGroupDivideModel divideModel = MTCoreData.getDefault().getAllGroupDivideModel();
        List<GroupDivideModel> models = divideModel.getDivideModels();
        // When the shared model or its list is empty, nothing is changed and no notice is sent.
        if (!StringUtils2.isEmpty(divideModel) &&
                !StringUtils2.isEmpty(models)) {
            List<GroupDivideModel> temp = new ArrayList<>();
            // Example: stored divides A, B and C with new ids C and A give the list C, A. B is
            // dropped, ids with no match are skipped, and a repeated id adds its model twice.
            for (String divideId : rsp.getNewGroupDivideIdsList()) {
                for (GroupDivideModel model : models) {
                    // Models without a divide are skipped, and the break keeps only the first
                    // model matching each id.
                    if (!StringUtils2.isEmpty(model.getGroupDivide()) &&
                            model.getGroupDivide().getGroupDivideId().equals(divideId)) {
                        temp.add(model);
                        break;
                    }
                }
            }
            // The list is replaced on the shared object itself, so every holder of that object
            // sees the new order.
            divideModel.setDivideModels(temp);
            IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
            if (null != notice) {
                notice.onPostAllGroupDivide(divideModel);
            }
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel<>(2001,
                    divideModel)));
            logger.warnMessage("RspUpdateGroupDivideOrderProcessor is post all data");
        }
    }
}
