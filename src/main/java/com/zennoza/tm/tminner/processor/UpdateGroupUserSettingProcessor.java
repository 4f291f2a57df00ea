/*
 * Stores a group message setting from a response. It builds a setting for the current user, saves
 * it to the database and then to memory. It then re-sends the all-divides model to the mid-level
 * listener and on the bus under 2001, and posts a 301 notice. Exceptions are logged and not
 * rethrown.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupSetting;

public class UpdateGroupUserSettingProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(UpdateGroupUserSettingProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.UpdateGroupUserSettingRsp rsp = Messages.UpdateGroupUserSettingRsp
                    .parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);

            updateGroupSetting(rsp);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    private void updateGroupSetting(Messages.UpdateGroupUserSettingRsp rsp) {
        GroupSetting setting = new GroupSetting();
        setting.setUserId(getSelfUserId());
        setting.setGroupId(rsp.getGroupId());
        // The protobuf enum is stored as its numeric value.
        setting.setMessageSetting(rsp.getMessageSetting().getNumber());
        setting.setNewSetting(rsp.getNewSetting());

        // save db
        getGroupService().addOrUpdateGroupSetting(getSelfUserId(), setting);
        // save memory data
        MTDtManager.getDefault().putGroupSetting(setting);
        // update All Group divide model
        AllGroupDivideModel divideModel = MTCoreData.getDefault().getAllGroupDivideModel();
        // send Notice in sdk MidDataNotice
        IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
        if (null != notice) {
            notice.onPostAllGroupDivide(divideModel);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel<>(2001,
                divideModel)));
        MTCoreData.getDefault().getAllConversationInfoModel();
        // The 301 notice is posted last, after the divide model notices.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(301)));
    }
}
