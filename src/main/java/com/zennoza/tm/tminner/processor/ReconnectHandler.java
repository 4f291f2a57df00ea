/*
 * Processes the server's reply to a reconnect. It posts the current network state, parses the
 * body, copies code, message and plant data into the cached self info when the user ids match, and
 * hands the header's channel id to the TCP service. processReconnectCode then branches on the
 * result code. Success starts the follow-up fetches and saves the channel id. Kickout, relogin and
 * expired-online end the sync and reject the reconnect. Too-quick schedules a new attempt after
 * five seconds. An exception anywhere in onProtocol is only logged with its message.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.KickoutModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkenum.DeviceType;
import com.zennoza.tm.tminner.android.pojo.viewmodel.CodeDefine;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.ConnectivityHelper;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.util2.NtpSyncManager;

import greendao.gen.Account;

import java.util.concurrent.TimeUnit;

/**
 * 重连
 */
public class ReconnectHandler extends BaseHandler {

    private final AppLogger logger = new AppLogger(ReconnectHandler.class.getSimpleName());

    @Override
    public boolean accepts(TMProtocol message) {
        // Adds nothing to the base class check.
        return super.accepts(message);
    }

    @Override
    public void onProtocol(TMProtocol message) throws Throwable {

        try {
            // The network state is posted before parsing, so listeners get it even if the body
            // cannot be parsed.
            NetworkEvent networkEvent = ConnectivityHelper.getNetworkEvent(MTSDKCore.getDefault().getAppContext());
            BizRxBus.getDefault().post(networkEvent);

            Messages.ReconnectRsp rsp = Messages.ReconnectRsp.parseFrom(message.getBody());
            logHead(message.getHead(), rsp);

            UserInfoModel userInfoModel = MTCoreData.getDefault().getSelfInfo();
            if (userInfoModel.getAccount().getUserId().equals(rsp.getUserId())) {
                userInfoModel.setCode(rsp.getCode());
                userInfoModel.setCodeInfo(rsp.getMessage());
                userInfoModel.setPlantData(rsp.getPlantData());
            }
            // The self info is written back even when the ids differ, in which case it is
            // unchanged.
            MTCoreData.getDefault().setSelfInfo(userInfoModel);
            // The TCP service gets the header's channel id for every result code, before the code
            // is examined.
            MTCoreService.getService().getTcpService().setChannelId(message.getHead().getChannelId());

            // A code that matches none of the branches is only logged.
            processReconnectCode(rsp, message.getHead().getChannelId());
        } catch (Exception e) {
            logger.errorMessage(e.getMessage());
        }
    }

    private void processReconnectCode(Messages.ReconnectRsp rsp, String channelId) {
        int code = rsp.getCode();
        logger.infoMessage("processCode code:" + code + " information:" + CodeDefine.parseCodeInfomation(code));

        // Success marks the offline sync done and the reconnect successful before the TCP service
        // is told. The network event is posted a second time after that.
        if (code == CodeDefine.RECON_SUCCESS.getCode()) {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, (new TMessageEvent(3005))));
            MTCoreService.getService().setDoneSyncForReconnect(true);//重连成功的时候，离线完成结束
            MTCoreService.setIsReconnectSuccess(true);
            MTCoreService.getService().getTcpService().onReconnectSucceeded();

            NetworkEvent networkEvent = ConnectivityHelper.getNetworkEvent(MTSDKCore.getDefault().getAppContext());
            logger.infoMessage("network connected: " + networkEvent.getEventType().name());
            BizRxBus.getDefault().post(networkEvent);

            // Requests system notices starting from 0, then the last chat times for ordinary and
            // official contacts of the current user.
            MessageType3.guard(MessageType3.REQ_GET_SYS_NTY).getHandler().handle(0l);
            MessageType3.guard(MessageType3.REQ_GETLASTCHATTIME).getHandler().handle(getSelfUserId());
            MessageType3.guard(MessageType3.REQ_GET_OFFICIAL_LASTCHATTIME).getHandler().handle(getSelfUserId());
            // Status 2 meets the "at least 1" condition that GroupMessageSyncHandler checks before
            // it fetches further pages automatically.
            MTDtManager.getDefault().setLoginStatus(2);
            BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_FETCH_END));

            UserInfoModel userInfoModel = MTCoreData.getDefault().getSelfInfo();
            // The channel id is stored on the account only if the reply belongs to the cached
            // user; otherwise it stays with the TCP service alone.
            if (userInfoModel.getAccount().getUserId().equals(rsp.getUserId())) {
                Account account = userInfoModel.getAccount();
                account.setChannelId(channelId);
                DBHelper.getDefault().getAccountService().addOrUpdate(account);
                logger.infoMessage("processCode channelId2:" + channelId);
            }
        } else if (code == CodeDefine.RECON_ERROR_CODE_KINCKOUT.getCode()) {//被踢
            MTCoreService.getService().setDoneSyncForReconnect(true);
            MTCoreService.getService().getTcpService().onReconnectRejected();
            // If the reply has no equipment, the MOBILE_IOS value is reported; otherwise the
            // equipment's enum number is used.
            int deviceType = !StringUtils2.isNotNull(rsp.getEquipment()) ? DeviceType.MOBILE_IOS.getValue() : rsp.getEquipment().getNumber();

            // Both kickout posts carry the same user id, device type and channel id, once as a
            // plain model and once wrapped in event 3006.
            BizRxBus.getDefault().post(new KickoutModel(rsp.getUserId(), Integer.valueOf(deviceType), channelId));//广播被踢事件
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new TMessageEvent(3006,
                    new KickoutModel(rsp.getUserId(), Integer.valueOf(deviceType), channelId))));//广播被踢事件

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, (new MessageModel(1025))));//被踢了
        } else if (code == CodeDefine.RECON_ERROR_CODE_RELOGIN.getCode()) {//需要重登

            MTCoreService.getService().setDoneSyncForReconnect(true);
            MTCoreService.getService().getTcpService().onReconnectRejected();

            // After rejecting the reconnect, the NTP time sync is restarted.
            NtpSyncManager.restart();
        } else if (code == CodeDefine.RECON_ERROR_CODE_OVERDUN_LOGICONLINE.getCode()) { // 在线已过期

            MTCoreService.getService().setDoneSyncForReconnect(true);
            MTCoreService.getService().getTcpService().onReconnectRejected();
            return;
        } else if (code == CodeDefine.RECON_ERROR_CODE_TOOQUICK.getCode()) {// 重连过于频繁

            // Unlike the other failures, this branch does not call onReconnectRejected. It reports
            // the connection as lost, clears the success flag and retries later.
            BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT));

            MTCoreService.getService().setDoneSyncForReconnect(true);
            MTCoreService.setIsReconnectSuccess(false);

            logger.infoMessage("\u5f53\u524d\u91cd\u8fde\u592a\u5feb\uff0c\u6682\u505c5\u79d2 ");
            // ReconnectTask runs on CmdWorker after five seconds and receives this handler.
            CmdWorker.runDelayed(new ReconnectTask(ReconnectHandler.this), 5, TimeUnit.SECONDS);

        }
    }
}
