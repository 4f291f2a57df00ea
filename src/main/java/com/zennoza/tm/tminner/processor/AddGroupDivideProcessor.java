/*
 * Adds a group divide reported by the server to the in-memory divide model and to storage.
 * onProtocol parses the body and hands it to handleAddGroupDivide, which rejects non-success codes
 * and ids that are already known. It then builds a GroupDivide owned by the current user, updates
 * memory, notifies the mid-layer listener and the bus, and persists the divide. When the in-memory
 * model has not been loaded yet, only the database is written and no notice goes out.
 */
package com.zennoza.tm.tminner.processor;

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

import greendao.gen.GroupDivide;

/**
 * 收到协议后的处理，添加群分组
 */

public class AddGroupDivideProcessor extends ConversationProcessor {
    private final AppLogger logger = new AppLogger(AddGroupDivideProcessor.class.getSimpleName());


    private void handleAddGroupDivide(Messages.AddGroupDivideRsp response) {
        // Any code other than SUCCESS ends the handling before anything is stored.
        if (!response.getCode().equals(Messages.GroupOptionCode.SUCCESS)) {
            logger.warnMessage("groupOption code is not success, code:" + response.getCode().getNumber());
            return;
        }
        AllGroupDivideModel allGroupDividesvm = MTCoreData.getDefault().getAllGroupDivideModel();
        // A duplicate divide id is dropped without a database write, so repeated replies do not
        // add a second entry.
        if (allGroupDividesvm != null && allGroupDividesvm.isExistGroupDivide(response.getGroupDivideId())) {
            logger.warnMessage("allGroupDividesvm is isExits groupDivideId" + response.getGroupDivideId());
            return;
        }
        GroupDivide divide = new GroupDivide();
        divide.setGroupDivideName(response.getGroupDivideName());
        divide.setGroupDivideId(response.getGroupDivideId());
        divide.setGroupDivideType(response.getGroupDivideType().getNumber());
        divide.setUserId(getSelfUserId());
        // With no in-memory model there is nothing to add to or post, so the divide only reaches
        // storage.
        if (StringUtils2.isNull(allGroupDividesvm)) {
            logger.warnMessage("allGroupDividesvm is null");
            getGroupDivideService().addOrUpdateGroupDivide(getSelfUserId(), divide);
            return;
        }
        allGroupDividesvm.addGroupDivide(new GroupDivideModel(divide));
        // The listener is optional; the bus notice with code 2001 is posted whether or not it is
        // set.
        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllGroupDivide(allGroupDividesvm);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2001, allGroupDividesvm)));
        // Persistence happens after both notices, so listeners are told of the new divide before
        // it is written.
        getGroupDivideService().addOrUpdateGroupDivide(getSelfUserId(), divide);
        logger.warnMessage("allGroupDividesvm is post all data" + response.getGroupDivideId());
    }

    @Override
    public void onProtocol(TMProtocol TMProtocol) throws Throwable {
        try {
            Messages.AddGroupDivideRsp response = Messages.AddGroupDivideRsp.parseFrom(TMProtocol.getBody());
            logHead(TMProtocol.getHead(), response);
            handleAddGroupDivide(response);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
