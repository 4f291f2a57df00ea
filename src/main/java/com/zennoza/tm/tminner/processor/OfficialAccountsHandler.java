/*
 * Stores the official-account list sent by the server and refreshes in-memory state from it. Each
 * entry is written to the database and merged into MTCoreData's AllOfficialInfoModel, and enabled
 * accounts also get a menu task on the worker. After the loop, the updated model is written back,
 * passed to the optional SDK listener and posted on the bus as 2002. A sync timestamp 30 seconds
 * behind NTP time is stored in every case, including when the list is empty.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.official.AllOfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.LastTimestamp;
import greendao.gen.OfficialAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 公众号处理类（按服务器消息数据进行存储）
 */
public class OfficialAccountsHandler extends BaseHandler {

    final AppLogger logger = new AppLogger(OfficialAccountsHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.OfficialAccountsRsp rsp = Messages.OfficialAccountsRsp.parseFrom(tmProtocol.getBody());
            // updateAccounts runs only after the header is logged. Any exception from either step
            // is caught and logged.
            logHead(tmProtocol.getHead(), rsp);
            updateAccounts(rsp);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    /**
     * 数据录库，通知更新
     * @param rsp 服务器返回数据
     */
    private void updateAccounts (Messages.OfficialAccountsRsp rsp) {
        // The protobuf list is copied into a plain ArrayList before iteration.
        List<Messages.OfficialAccountInfo> lst = new ArrayList<>(rsp.getOfficialAccountInfosList());
        // The shared model is changed in place and then written back after the loop.
        AllOfficialInfoModel allOfficialInfoModel = MTCoreData.getDefault().getAllOfficialInfoModel();
        // An empty list skips storage, menu tasks and both callbacks, but still falls through to
        // the timestamp write.
        if (StringUtils2.isNotNull(lst) && lst.size() > 0) {
            for (int i = 0; i < lst.size(); i++) {
                OfficialInfoModel officialInfoModel = new OfficialInfoModel();
                // toAccountInfo runs twice, so the database and the in-memory model receive
                // separate entity objects.
                getOfficialAccountInfoService().addOrUpdateAccount(toAccountInfo(lst.get(i)));
                officialInfoModel.setOfficialAccountInfo(toAccountInfo(lst.get(i)));
                allOfficialInfoModel.addOrUpdateOfficialAcc(officialInfoModel);
                // Only accounts whose status equals OFFICIAL_ACCOUNT_ENABLE get a menu task, which
                // receives this handler and the new model.
                if (lst.get(i).getStatus().getNumber() == Messages.OfficialAccountStatus.OFFICIAL_ACCOUNT_ENABLE.getNumber()){
                    CmdWorker.runAsync(new OfficialAccountMenuTask(this,officialInfoModel));
                }
            }
            allOfficialInfoModel.setOfficialInfoModels(allOfficialInfoModel.getOfficialInfoModels());
            MTCoreData.getDefault().setAllOfficialInfoModel(allOfficialInfoModel);
            //SDK模块回调
            IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
            // The SDK-side listener is optional and is skipped when it is not registered.
            if (midBizNotice != null) {
                midBizNotice.onPostAllOfficialDivide(allOfficialInfoModel);
            }
            //主模块回调
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2002,allOfficialInfoModel)));
        } 
        //LastTimestamp
        LastTimestamp lastTimestamp = new LastTimestamp();
        // Example: NTP time 1,000,000 ms stores 970,000 ms.
        lastTimestamp.setTimestamp(NtpSyncManager.getNtpTime() - 30*1000L);
        lastTimestamp.setUserId(MTCoreData.getDefault().getUserid());
        lastTimestamp.setContactId(MTCoreData.getDefault().getUserid());
        // The current user is recorded as both owner and contact for this entry.
        lastTimestamp.setType(10009L);
        getLastTimestampService().addOrUpdate(lastTimestamp);
    }

    /**
     * Returns null for null input. Enum fields are stored as decimal strings of their numbers, so
     * a status number of 1 is stored as "1".
     */
    private OfficialAccountInfo toAccountInfo(Messages.OfficialAccountInfo info){
        OfficialAccountInfo officialAccountInfo = null;
        if (null!=info) {
            officialAccountInfo = new OfficialAccountInfo();
            officialAccountInfo.setHeadId(info.getHeadId());
            officialAccountInfo.setFocused(String.valueOf(info.getFocused()));
            officialAccountInfo.setOfficialAccountId(info.getOfficialAccountId());
            officialAccountInfo.setNickName(info.getNickname());
            officialAccountInfo.setMessageSetting(String.valueOf(info.getMessageSetting().getNumber()));
            officialAccountInfo.setTimestamp(info.getTimestamp());
            officialAccountInfo.setStatus(String.valueOf(info.getStatus().getNumber()));
            officialAccountInfo.setShowType(String.valueOf(info.getShowType().getNumber()));
            officialAccountInfo.setSignature(info.getSignature());
            officialAccountInfo.setUserId(MTCoreData.getDefault().getUserid());
        }
        return officialAccountInfo;
    }
}
