/*
 * Starts a login with user name and password and posts failure events from onMessage. handle
 * stores the LoginData and runs doLogin. doLogin backs off while a timer is registered under
 * LOGIN_REQ, resets shared TCP sync state and the message cache, builds and sends a LoginReq, and
 * registers a timer entry that points back at this processor. TokenLoginProcessor registers under
 * the same key string, so while either kind of login has an entry, both login calls return early.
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
import com.zennoza.tm.tminner.core.task.messageload.ActivateAccountTask;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class LoginProcessor extends BaseHandler<LoginData, Void> {

    private final AppLogger logger = new AppLogger(LoginProcessor.class.getSimpleName());

    public static final String LOGIN_REQ = "LoginReq";

    private LoginData loginData;

    /**
     * synchronized makes the find-then-register sequence atomic only for calls on this instance.
     * It does not lock against TokenLoginProcessor, which checks the same key under its own
     * monitor.
     */
    private synchronized void doLogin(LoginData param) {
        logger.infoMessage("ReqLoginProcessor-->login");
        // A registered entry makes the call return before any state changes, so a repeat call
        // while a login is pending does nothing.
        TimerEntry entry = TimeoutChecker.getInstance().find(LOGIN_REQ);
        if (entry != null) {
            logger.warnMessage("one login asyn operation was in process !");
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

        // The cast expects the LOCAL_ACTIVATEACCOUNT handler to be an ActivateAccountTask, and any
        // other type throws ClassCastException. A null handler passes the cast and is skipped by
        // the check below.
        ActivateAccountTask messloadProcessor =
                (ActivateAccountTask)
                        MessageType3.LOCAL_ACTIVATEACCOUNT.getHandler();

        if (StringUtils2.isNotNull(messloadProcessor)) {
            messloadProcessor.handleLoginResponse(param.getUserName(), param.getPasswd());
        }
        MessageUtil.clearCache();
        MTCoreService.getService().getTcpService().resetSyncState();
        MTCoreService.getService().getTcpService().clearSyncing();

        Messages.LoginReq.Builder bd = Messages.LoginReq.newBuilder();
        // The two builds differ only in setSafetyVerifyCode, which is added when shortMsg is
        // non-empty. Generated protobuf setters throw NullPointerException on null, so every
        // LoginData value used here must be non-null.
        if (StringUtils2.isEmpty(param.getShortMsg())) {
            bd.setEquipment(Messages.Equipment.MOBILE_ANDROID)
                    .setEquipmentInfo(param.getEquipmentInfo())
                    .setUserName(param.getUserName())
                    .setUserPassword(param.getPasswd())
                    .setRole(Messages.Role.valueOf(param.getRole()))
                    .setLocale(param.getLocale())
                    .setDeviceToken(param.getDeviceToken())
                    .setIdentityCode(param.getIdentityCode())
                    .setNeedIdentify(param.isNeedIdentify());
        } else {
            bd.setEquipment(Messages.Equipment.MOBILE_ANDROID)
                    .setEquipmentInfo(param.getEquipmentInfo())
                    .setUserName(param.getUserName())
                    .setUserPassword(param.getPasswd())
                    .setRole(Messages.Role.valueOf(param.getRole()))
                    .setLocale(param.getLocale())
                    .setSafetyVerifyCode(param.getShortMsg())
                    .setDeviceToken(param.getDeviceToken())
                    .setIdentityCode(param.getIdentityCode())
                    .setNeedIdentify(param.isNeedIdentify());
        }

        // This check runs after the cache and sync resets above, so those resets happen even when
        // reconnect has already succeeded. In that case the method returns without sending, arming
        // a timer, changing login status or posting CONNECT_START.
        if (MTCoreService.isReconnectSuccess()) {
            logger.warnMessage("RspLoginProcessor is success !");
            return;
        }

        String cmd = MessageType3.REQ_LOGIN.getValue();
        sendRequest(cmd, bd.build());

        // The login time is stamped on the same LoginData that becomes the timer entry's payload,
        // just before the entry is registered.
        param.setLoginTime(NtpSyncManager.getNtpTime());
        entry = new TimerEntry<>(cmd, 30, 30, 1, param);
        entry.handler = this;
        TimeoutChecker.getInstance().register(LOGIN_REQ, entry);

        logger.infoMessage("setInLogining true");

        // Login status becomes 0 and the token flag false. TokenLoginProcessor sets the flag true
        // and LogoutProcessor sets it false, so the flag records which kind of login was last
        // sent.
        MTDtManager.getDefault().setLoginStatus(0);
        MTDtManager.getDefault().setLoginWithToken(false);

        NetworkEvent networkEvent = new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_START);
        BizRxBus.getDefault().post(networkEvent);

    }

    @Override
    public Void handle(LoginData param) {
        this.loginData = param;

        doLogin(param);

        // super.handle is reached whether or not doLogin sent anything.
        return super.handle(param);
    }

    @Override
    public void onMessage(LoginData arg) {
        super.onMessage(arg);
        // Posts three notices in this order: RSP_LOGIN_FAIL with the timeout code, a new
        // CONNECT_START network event, and a TMessageEvent 3007 wrapping the same UserInfoModel
        // under UNKNOWN.
        logger.errorMessage("timeout reqLogin");
        UserInfoModel uim = new UserInfoModel();
        uim.setCode(CodeDefine.LOGIN_ERROR_CODE_TIMEOUT.getCode());
        uim.setCodeInfo("Login Timeout");
        BizMtNotice biznotice = new BizMtNotice(MessageType2.RSP_LOGIN_FAIL, uim);
        BizRxBus.getDefault().post(biznotice);
        BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_START));
        TMessageEvent event = new TMessageEvent(3007, uim);
        BizMtNotice neNotice = new BizMtNotice(MessageType2.UNKNOWN, event);
        BizRxBus.getDefault().post(neNotice);
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        return super.accepts(protocol);
    }
}
