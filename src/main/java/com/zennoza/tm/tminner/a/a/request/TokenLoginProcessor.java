/*
 * Starts a login that authenticates with a token instead of a user name and password. The flow
 * matches LoginProcessor. handle stores the LoginData and calls doTokenLogin, which backs off
 * while a timer is registered under LOGIN_REQ, resets sync state, sends the request, and arms a
 * timer that points back here. onMessage posts the timeout failure notices. It differs in the
 * command it sends, in skipping the ActivateAccountTask step, and in setting the token flag to
 * true.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.LoginData;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.CodeDefine;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class TokenLoginProcessor extends BaseHandler<LoginData, Void> {

    private static final AppLogger logger = new AppLogger(TokenLoginProcessor.class.getSimpleName());

    /**
     * Same key string as LoginProcessor.LOGIN_REQ, so a pending password login also blocks a token
     * login, and the reverse.
     */
    public static final String LOGIN_REQ = "LoginReq";

    private LoginData loginData;

    /**
     * This locks only this instance, so it does not serialize against LoginProcessor.doLogin,
     * which checks the same key.
     */
    private synchronized void doTokenLogin(LoginData param) {
        TimerEntry entry = TimeoutChecker.getInstance().find(LOGIN_REQ);
        if (entry != null) {
            logger.warnMessage("one login with token asyn operation was in process !");
            return;
        }

        logger.infoMessage("ReqLoginProcessor-->loginsyncing"
                + MTCoreService.getService().getTcpService().syncing);
        if (MTCoreService.getService().getTcpService().syncing) {
            MTCoreService.getService().getTcpService().syncing = false;
            logger.infoMessage("ReqLoginProcessor-->syncing"
                    + MTCoreService.getService().getTcpService().syncing);
        }

        if (!MTCoreService.getService().isDoneSyncForReconnect()) {
            MTCoreService.getService().setDoneSyncForReconnect(true);
        }

        MessageUtil.clearCache();
        MTCoreService.getService().getTcpService().resetSyncState();
        MTCoreService.getService().getTcpService().clearSyncing();

        Messages.LoginReq.Builder bd = Messages.LoginReq.newBuilder();
        // A non-empty shortMsg is the only thing that adds setSafetyVerifyCode. The token replaces
        // the user name and password. Protobuf setters throw NullPointerException on a null token
        // or on any other null string.
        if (StringUtils2.isEmpty(param.getShortMsg())) {
            bd.setEquipment(Messages.Equipment.MOBILE_ANDROID)
                    .setEquipmentInfo(param.getEquipmentInfo())
                    .setToken(param.getToken())
                    .setRole(Messages.Role.valueOf(param.getRole()))
                    .setLocale(param.getLocale())
                    .setDeviceToken(param.getDeviceToken())
                    .setIdentityCode(param.getIdentityCode())
                    .setNeedIdentify(param.isNeedIdentify());
        } else {
            bd.setEquipment(Messages.Equipment.MOBILE_ANDROID)
                    .setEquipmentInfo(param.getEquipmentInfo())
                    .setToken(param.getToken())
                    .setRole(Messages.Role.valueOf(param.getRole()))
                    .setLocale(param.getLocale())
                    .setSafetyVerifyCode(param.getShortMsg())
                    .setDeviceToken(param.getDeviceToken())
                    .setIdentityCode(param.getIdentityCode())
                    .setNeedIdentify(param.isNeedIdentify());
        }

        // This is checked after the cache and sync resets, so those resets still run when
        // reconnect has already succeeded. Only the send, the timer, the status update and
        // CONNECT_START are skipped.
        if (MTCoreService.isReconnectSuccess()) {
            logger.warnMessage("RspLoginProcessor is success !");
            return;
        }

        String cmd = MessageType3.REQ_LOGIN_WITH_TOKEN.getValue();
        sendRequest(cmd, bd.build());

        // The stamped LoginData becomes the payload of the timer entry, and handler links the
        // entry back to this processor.
        param.setLoginTime(NtpSyncManager.getNtpTime());
        entry = new TimerEntry<>(cmd, 30, 30, 1, param);
        entry.handler = this;
        TimeoutChecker.getInstance().register(LOGIN_REQ, entry);

        logger.infoMessage("setInLogining true");

        MTDtManager.getDefault().setLoginStatus(0);
        // True here, unlike LoginProcessor and LogoutProcessor, which set it false.
        MTDtManager.getDefault().setLoginWithToken(true);

        NetworkEvent networkEvent = new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_START);
        BizRxBus.getDefault().post(networkEvent);

    }

    @Override
    public Void handle(LoginData param) {
        this.loginData = param;

        doTokenLogin(param);

        // Returns super.handle(param) even when doTokenLogin returned early.
        return super.handle(param);
    }

    @Override
    public void onMessage(LoginData arg) {
        super.onMessage(arg);
        // Posts RSP_LOGIN_FAIL and the 3007 TMessageEvent, both carrying the timeout code. Unlike
        // LoginProcessor, it posts no extra CONNECT_START event.
        logger.errorMessage("timeout reqLogin");
        UserInfoModel uim = new UserInfoModel();
        uim.setCode(CodeDefine.LOGIN_ERROR_CODE_TIMEOUT.getCode());
        uim.setCodeInfo("Login Timeout");
        BizMtNotice biznotice = new BizMtNotice(MessageType2.RSP_LOGIN_FAIL, uim);
        BizRxBus.getDefault().post(biznotice);
        TMessageEvent event = new TMessageEvent(3007, uim);
        BizMtNotice neNotice = new BizMtNotice(MessageType2.UNKNOWN, event);
        BizRxBus.getDefault().post(neNotice);
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        return super.accepts(protocol);
    }
}
