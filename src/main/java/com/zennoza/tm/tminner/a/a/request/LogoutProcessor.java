/*
 * Ends the session by sending a LogoutReq and then tearing down local login state. finishLogout
 * and notifyLogout do the same teardown. Each posts a LoginoutModel for the current user with a
 * success or timeout code. Then, even if that post throws, each clears the reconnect flag, blanks
 * the stored user id, marks the saved account as logged out, and resets the memory and storage
 * caches. handle calls finishLogout directly, while accepts and onMessage call notifyLogout.
 */
package com.zennoza.tm.tminner.a.a.request;

import android.content.SharedPreferences;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.LoginoutModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkenum.AccountLastAction;
import com.zennoza.tm.tminner.android.pojo.sdkenum.LoginOutType;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Account;

/**
 * Sends the logout request and clears the session. For "britevik" the cleanup runs right after
 * sending; for other apps it waits for the reply in accepts or for the timeout.
 */
public class LogoutProcessor extends BaseHandler<Void, Void> {

    private final AppLogger logger = new AppLogger(LogoutProcessor.class.getSimpleName());

    /**
     * Passed as both the second and the third TimerEntry argument. The login and join-group
     * processors pass the literal 30 in those positions.
     */
    final int timeoutSeconds = 30;

    @Override
    public Void handle(Void arg) {
        Messages.LogoutReq.Builder bd = Messages.LogoutReq.newBuilder();
        String cmd = MessageType3.REQ_LOGOUT.getValue();
        String currentAppName = AppConfig.getAppName();
        // The token-login flag is cleared before branching, so both paths leave it false.
        MTDtManager.getDefault().setLoginWithToken(false);
        if ("britevik".equals(currentAppName)) {
            sendRequest(cmd, bd.build());
            finishLogout(true);
        } else {
            // Only this path registers a timer, so onTimeout and accepts act only for apps other
            // than "britevik".
            TimerEntry entry = new TimerEntry<Void>(cmd, timeoutSeconds, timeoutSeconds, 1, arg);
            // The entry goes to the three-argument sendRequest instead of being registered under a
            // key with TimeoutChecker, as the login processors do.
            sendRequest(cmd, bd.build(), entry);
        }
        return super.handle(arg);
    }

    /**
     * Unlike the login processors, this override does not call super.onMessage. For other apps it
     * runs the teardown with the LOGOUT_OUT_TIME code.
     */
    @Override
    public void onMessage(Void arg) {
        String currentAppName = AppConfig.getAppName();
        // For "britevik" the cleanup already ran in process, so a timeout must not run it again.
        if ("britevik".equals(currentAppName)) {
            return;
        }
        notifyLogout(false);
    }

    private void finishLogout(boolean isSuccess) {
        // isSuccess selects LOGOUT_SUCCESS or LOGOUT_OUT_TIME. The finally block runs the teardown
        // even when getSelfUserId or the post throws.
        try {
            if (isSuccess) {
                BizRxBus.getDefault()
                        .post(new LoginoutModel(LoginOutType.LOGOUT_SUCCESS.getValue(),
                                getSelfUserId()));
            } else {
                BizRxBus.getDefault()
                        .post(new LoginoutModel(LoginOutType.LOGOUT_OUT_TIME.getValue(),
                                getSelfUserId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MTCoreService.setIsReconnectSuccess(false);
            // Mode 0x0000 is Context.MODE_PRIVATE. commit writes the blank userid synchronously,
            // before the caches are reset.
            SharedPreferences.Editor loginEditor =
                    MTSDKCore.getDefault().getAppContext()
                            .getSharedPreferences("loginuser", 0x0000).edit();
            loginEditor.putString("userid", "");
            loginEditor.commit();
            // 更新本地账号登录状态
            final UserInfoModel currentAccountInfo = MTCoreData.getDefault().getSelfInfo();

            // Both the self info and its Account must be present. The account is then saved with
            // lastAction ACTION_OUT and its user name lowercased.
            if (StringUtils2.isNotNull(currentAccountInfo) && StringUtils2.isNotNull(currentAccountInfo.getAccount())) {
                Account account = currentAccountInfo.getAccount();
                account.setLastAction(AccountLastAction.ACTION_OUT.value());
                account.setUserName(account.getUserName().toLowerCase());
                getAccountService().addOrUpdate(account);
            }
            // 清除内存中缓存
            MTCoreData.getDefault().resetAllCache();

            // 重置缓存
            MTDtManager.getDefault().resetAllStroeCache();
        }
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        logger.infoMessage("退出成功，收到退出报文");
        String currentAppName = AppConfig.getAppName();
        // Every path returns true. For "britevik" the reply starts no teardown, since handle
        // already called finishLogout on that path.
        if ("britevik".equals(currentAppName)) {
            return true;
        }

        notifyLogout(true);
        return true;
    }

    /**
     * Does the same teardown as finishLogout. accepts calls it with true and onMessage calls it
     * with false.
     */
    private void notifyLogout(boolean isSuccess) {
        try {
            if (isSuccess) {
                BizRxBus.getDefault()
                        .post(new LoginoutModel(LoginOutType.LOGOUT_SUCCESS.getValue(),
                                getSelfUserId()));
            } else {
                BizRxBus.getDefault()
                        .post(new LoginoutModel(LoginOutType.LOGOUT_OUT_TIME.getValue(),
                                getSelfUserId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MTCoreService.setIsReconnectSuccess(false);
            SharedPreferences.Editor loginEditor =
                    MTSDKCore.getDefault().getAppContext()
                            .getSharedPreferences("loginuser", 0x0000).edit();
            loginEditor.putString("userid", "");
            loginEditor.commit();
            // 更新本地账号登录状态
            final UserInfoModel currentAccountInfo = MTCoreData.getDefault().getSelfInfo();

            if (StringUtils2.isNotNull(currentAccountInfo) && StringUtils2.isNotNull(currentAccountInfo.getAccount())) {
                Account account = currentAccountInfo.getAccount();
                account.setLastAction(AccountLastAction.ACTION_OUT.value());
                account.setUserName(account.getUserName().toLowerCase());
                getAccountService().addOrUpdate(account);
            }
            // 清除内存中缓存
            MTCoreData.getDefault().resetAllCache();

            // 重置缓存
            MTDtManager.getDefault().resetAllStroeCache();

        }
    }
}
