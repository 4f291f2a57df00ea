/*
 * Rebuilds the full list of group divides from a fetch reply. loadGroupDivides turns each reply
 * item into a GroupDivide owned by the current user and attaches the groups stored locally under
 * that divide id. It then replaces the divide list in the shared AllGroupDivideModel, notifies
 * listeners, and finally overwrites the stored divides through the group divide service.
 * onProtocol sets MTDtManager's first-fetch flag once and starts the FETCHNOTIMPORTINFO handler
 * only on that first reply.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;
import greendao.gen.GroupDivide;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetching group divide processor
 */
public class GroupDividesProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(GroupDividesProcessor.class.getSimpleName());

    /**
     * Load the group divide list
     */
    private void loadGroupDivides(Messages.GroupDividesRsp rsp) throws Throwable {
        AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();

        // Fresh lists are built so the shared model's previous divide list is swapped out in one
        // assignment rather than edited item by item.
        List<GroupDivideModel> divideModels = new ArrayList<>();
        List<GroupDivide> groupDivideList = new ArrayList<>();

        for (Messages.GroupDivideRsp rspItem : rsp.getGroupDividesList()) {

            // 对象维护
            GroupDivide groupDivide = new GroupDivide();
            MessageConverter.fillGroupDivide(groupDivide, rspItem);


            // Set after filling, so this self user id is the value stored, whatever
            // fillGroupDivide wrote.
            groupDivide.setUserId(getSelfUserId());
            groupDivideList.add(groupDivide);

            GroupDivideModel groupDivideModel = new GroupDivideModel(groupDivide);
            // Groups come from local storage keyed by self id and divide id, one query per divide,
            // not from the reply.
            List<Group> groupInfoModels = getGroupService().getAll(getSelfUserId(), groupDivide.getGroupDivideId());
            List<GroupInfoModel> infoModels = new ArrayList<>();
            for (Group group : groupInfoModels) {
                GroupInfoModel groupInfoModel = new GroupInfoModel(group);
                groupInfoModel.setGroupId(group.getGroupId());
                infoModels.add(groupInfoModel);
            }
            groupDivideModel.setGroupsInfo(infoModels);
            divideModels.add(groupDivideModel);
        }
        // An empty reply leaves the model with an empty divide list, and the reset below also
        // stores an empty list.
        allGroupDivideModel.setDivideModels(divideModels);
        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllGroupDivide(allGroupDivideModel);
        }
        // Listeners and the bus see the new list before the stored divides are reset, so an
        // exception in the reset is caught in onProtocol after the notices have gone out.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2001, allGroupDivideModel)));
        // 覆写对象
        resetGroupDivides(groupDivideList);
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.GroupDividesRsp rsp = Messages.GroupDividesRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);

            // load group divides first.
            loadGroupDivides(rsp);

            logger.infoMessage("post all groupdivides");
            // 更新标志位
            if (!MTDtManager.getDefault().isFetchFirstEnd()) {
                // The flag is set before the follow-up handler runs, so any later divides reply
                // takes the else branch and does not start it again.
                logger.infoMessage("setFetchFirstEnd 1" + MTDtManager.getDefault().isFetchFirstEnd());
                MTDtManager.getDefault().setFetchFirstEnd(true);
                MessageType3.FETCHNOTIMPORTINFO.getHandler().handle(null);

            } else {
                logger.infoMessage("setFetchFirstEnd 2" + MTDtManager.getDefault().isFetchFirstEnd());
                logger.infoMessage("第一次拉取完成，不需要走下面的流程");
            }

        } catch (Exception e) {
            logger.logException(e);
        }
    }

    /**
     * 覆写对象
     */
    private void resetGroupDivides(List<GroupDivide> groupDivides) {
        getGroupDivideService().reset(getSelfUserId(), groupDivides);
    }
}
