/*
 * Builds and sends a reconnect request from the stored account of the current user. After sending,
 * it sets the login status and the reconnect sync flag and posts event 3010. It sends nothing and
 * returns null when there is no self info or account, and any exception is logged and also yields
 * null. onMessage logs a timeout and dispatches the handler registered for REQ_RECONNECT again
 * with null data, and accepts claims every incoming protocol.
 */
package com.zennoza.tm.tminner.a.a.request;

import android.os.Build;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.device.DeviceInfo;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.util.ConnectionUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Account;

/**
 * 断掉重连的request
 */
public class ReconnectRequest extends BaseHandler<Void,Void>{
    private final AppLogger logger=new AppLogger(ReconnectRequest.class.getSimpleName());
    @Override
    public Void handle(Void data){
        try {
            // prepareReconnect runs before the null checks, so it takes effect even when no
            // request is sent.
            ConnectionUtil.prepareReconnect();
            UserInfoModel userInfoModel = MTCoreData.getDefault().getSelfInfo();
            if (userInfoModel == null) return null;
            Messages.ReconnectReq.Builder reReq = Messages.ReconnectReq.newBuilder();
            Account account = userInfoModel.getAccount();
            if (account == null) return null;
            reReq.setUserId(account.getUserId());
            reReq.setUserName(account.getUserName());
            reReq.setToken(account.getLastToken());
            reReq.setUserPassword(account.getPassword());
            reReq.setEquipment(Messages.Equipment.MOBILE_ANDROID);
            DeviceInfo obj = DeviceInfo.getInstance();
            // Below API 23, "huawei" in the device type is replaced by "others" before the type is
            // sent; newer versions send it unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && obj.getDeviceType().contains("huawei")) {
                reReq.setEquipmentInfo(obj.getDeviceType().replace("huawei", "others"));
            }else{
                reReq.setEquipmentInfo(obj.getDeviceType());
            }
            reReq.setStatus(Messages.Status.ONLINE);
            reReq.setChannelId(account.getChannelId());
            reReq.setDeviceUUID(obj.getDeviceId());
            String commandName =MessageType3.REQ_RECONNECT.getValue();
            // Unlike the other requests, this one passes a TimerEntry with a null payload straight
            // to sendRequest.
            sendRequest(commandName,reReq.build(),new TimerEntry(commandName,null));
            // These state changes happen only after the send; if building or sending throws, they
            // are skipped.
            MTDtManager.getDefault().setLoginStatus(0);
            MTCoreService.getService().setDoneSyncForReconnect(false);

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new TMessageEvent(3010)));
            return super.handle(data);
        } catch (Exception e) {
            logger.errorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public void onMessage(Void data) {
        logger.debugMessage("reconnect timeout,resent reconnect request");
        CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_RECONNECT).getHandler(),null);
    }

    @Override
    public boolean accepts(TMProtocol request) {
        // Always returns true, so this handler accepts any protocol it is offered and logs each
        // one.
        this.logger.debugMessage("reconnect receipt");
        return true;
    }
}
