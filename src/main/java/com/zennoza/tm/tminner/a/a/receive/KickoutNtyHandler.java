/*
 * Handles a pushed kick-out notice: it parses the protobuf body, blanks the stored login user id,
 * marks the local account as logged out, and announces the kick-out and the lost connection on the
 * bus. It then shuts the TCP link down. All steps share one try block. An exception at any step is
 * logged and the steps after it are skipped, so the session can be left partly torn down.
 */
package com.zennoza.tm.tminner.a.a.receive;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.KickoutModel;
import com.zennoza.tm.tminner.android.pojo.sdkenum.AccountLastAction;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Account;

/**
 * kickout（被踢下线通知）
 */
public class KickoutNtyHandler extends BaseHandler {
    private final AppLogger logger = new AppLogger(KickoutNtyHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.KickoutNty kickoutNty = Messages.KickoutNty.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), kickoutNty);

            Context context = MTSDKCore.getDefault().getAppContext();
            // The user id under the "loginuser" preferences is overwritten with an empty string,
            // not removed. commit() writes synchronously, so the blank value is stored before the
            // account update below runs.
            SharedPreferences preferences = context.getSharedPreferences("loginuser", Context.MODE_PRIVATE);
            SharedPreferences.Editor et = preferences.edit();
            et.putString("userid", "");
            et.commit();

            Account selfAccount = MTCoreData.getDefault().getSelfInfo().getAccount();
            // ACTION_OUT is set on the self account and saved through addOrUpdate, so the logout
            // is recorded in the account store as well as in preferences.
            selfAccount.setLastAction(AccountLastAction.ACTION_OUT.value());
            getAccountService().addOrUpdate(selfAccount);
            // Built from the notice's user id, the equipment enum's number and the source channel
            // id, then posted inside a TMessageEvent with code 3004.
            KickoutModel kickoutModel =
                    new KickoutModel(kickoutNty.getUserId(),
                            kickoutNty.getEquipment().getNumber(),
                            kickoutNty.getFromChannelId());

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                    new TMessageEvent(3004, kickoutModel)));

            // The TCP service is stopped and the kicked-out, reconnect and connected flags are set
            // before LOST_CONNECT is posted. Listeners that react to that event therefore already
            // see a stopped, not-connected service flagged as kicked out.
            MTCoreService.getService().getTcpService().stop();
            MTCoreService.getService().setKickOut(true);
            MTCoreService.setIsReconnectSuccess(false);
            MTCoreService.getService().getTcpService().setConnected(false);
            logger.infoMessage("KickoutNty——LOST_CONNECT");
            BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT));
            // A second KickoutModel with the same values is posted on its own, not wrapped in a
            // BizMtNotice, so subscribers that listen for the KickoutModel type receive it
            // directly.
            BizRxBus.getDefault().post(new KickoutModel(kickoutNty.getUserId(),
                    Integer.valueOf(kickoutNty.getEquipment().getNumber()), kickoutNty.getFromChannelId()));

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1025)));

            logger.infoMessage("KickoutNty received");

            // resetAndClose runs only after every event above has been posted.
            MTCoreService.getService().getTcpService().resetAndClose();

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
