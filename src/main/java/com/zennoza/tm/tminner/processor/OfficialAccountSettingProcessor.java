/*
 * Applies a changed message setting to one official account. The stored account is looked up by
 * the current user id and the account id. When it is found, its setting is replaced and the
 * in-memory official-account model is updated and stored back in MTCoreData. Listeners then get
 * the mid-business notice, if one is registered, and two bus events, and the account is written to
 * storage last.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.official.AllOfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.OfficialAccountInfo;

/**
 * 公众号
 */

public class OfficialAccountSettingProcessor extends BaseHandler {

    private final AppLogger log = new AppLogger(OfficialAccountSettingProcessor.class.getSimpleName());

    private void updateOfficialAccountSetting(Messages.UpdateOfficialAccountUserSettingRsp rsp) {
        String name = rsp.getOfficialAccountId();
        OfficialAccountInfo officialAccountInfo = getOfficialAccountInfoService().getOfficialAccount(MTCoreData.getDefault().getUserid(), name);
        if (officialAccountInfo == null) {
            // An account that is not stored locally is ignored rather than created, so its setting
            // change is dropped.
            return;
        }
        // The enum's wire number is kept as a string; for example, number 2 is stored as "2".
        String messageSetting = String.valueOf(rsp.getMessageSetting().getNumber());
        officialAccountInfo.setMessageSetting(messageSetting);

        MTCoreData.getDefault().getAllConversationInfoModel();
        AllOfficialInfoModel officialInfoModel = MTCoreData.getDefault().getAllOfficialInfoModel();
        officialInfoModel.addOrUpdateOfficialAcc(new OfficialInfoModel(officialAccountInfo));
        MTCoreData.getDefault().setAllOfficialInfoModel(officialInfoModel);

        IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
        if (notice != null) {
            notice.onPostAllOfficialDivide(officialInfoModel);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                new DataModel(2002, officialInfoModel)));
        // Both events are posted before the database write, so a listener that reads the account
        // from storage may still see the old setting.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(name, 705)));//更新消息处理
        getOfficialAccountInfoService().addOrUpdateAccount(officialAccountInfo);
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            // The pending request entry is removed first, so the timeout check is cleared even if
            // parsing below fails.
            TimeoutChecker.getInstance().remove("UpdateOfficialAccountUserSettingReq");
            Messages.UpdateOfficialAccountUserSettingRsp rsp = Messages.UpdateOfficialAccountUserSettingRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);
            updateOfficialAccountSetting(rsp);
        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }
    }
}
