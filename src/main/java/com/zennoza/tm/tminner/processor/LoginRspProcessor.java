/*
 * Handles the server's login response and leaves the client either reset after a failure or fully
 * set up for the new session. The channel id is recorded first; a non-zero code then clears the
 * pending LoginReq entry and cached data, posts two failure notices and returns. On success it may
 * reload the previous user's local caches, stores the new user id and timestamp, builds and
 * persists an Account and the self info, clears four fetcher caches, marks reconnect success,
 * queues PostLoginSyncTask on CmdWorker and posts a completion notice. Any exception is logged at
 * info level and swallowed, which skips every step after the one that threw.
 */
package com.zennoza.tm.tminner.processor;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennoza.tm.tminner.android.pojo.req.LoginData;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.a.a.request.FetchDeviceMessagesRequest;
import com.zennoza.tm.tminner.a.a.request.FetchMessagesRequest;
import com.zennoza.tm.tminner.a.a.request.OfficialAccountMessageFetcher;
import com.zennoza.tm.tminner.a.a.request.ScheduleTipMessageFetcher;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Account;

import static com.zennoza.tm.tminner.task.MessageType3.LOCAL_CONVERSATION;
import static com.zennoza.tm.tminner.task.MessageType3.LOCAL_GROUPSINFO;
import static com.zennoza.tm.tminner.task.MessageType3.LOCAL_LOADFRIENDGROUPS;
import static com.zennoza.tm.tminner.task.MessageType3.LOCAL_OFFICIALACCOUNTS;

public class LoginRspProcessor extends BaseHandler {

    final AppLogger logger = new AppLogger(LoginRspProcessor.class .getSimpleName());

    @Override
    public void onProtocol(TMProtocol p) throws Throwable {

        // Read before anything else because its param holds the LoginData that fills role, login
        // time and, for password logins, credentials. It may be null, and the account is then
        // saved without those fields.
        TimerEntry timerEntry = TimeoutChecker.getInstance().find("LoginReq");
        try {
            // Set before parsing, so even an unparsable or failed response updates the TCP
            // service's channel id.
            MTCoreService.getService().getTcpService().setChannelId(p.getHead().getChannelId());

            Messages.LoginRsp rsp = Messages.LoginRsp.parseFrom(p.getBody());
            logHead(p.getHead(), rsp);
            // Any non-zero code counts as a failure. The LoginReq entry is removed here because
            // the success path removes it only near the end.
            if (rsp.getCode() != 0) {
                TimeoutChecker.getInstance().remove("LoginReq");
                MTCoreData.getDefault().resetAllCache();
                logger.errorMessage("登录失败了 code=" + rsp.getCode() + " message :" + rsp.getMessage());
                UserInfoModel userInfo = new UserInfoModel();
                userInfo.setCode(rsp.getCode());
                userInfo.setCodeInfo(rsp.getMessage());
                userInfo.setMobilePhone(rsp.getMobilePhone());
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.RSP_LOGIN_FAIL, userInfo));
                // The same userInfo goes out twice: once as the typed RSP_LOGIN_FAIL notice and
                // once as a generic UNKNOWN notice wrapped in a TMessageEvent with code 3009.
                BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new TMessageEvent(3009, userInfo)));
                return;
            }
            SharedPreferences sharedPreferences = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE);
            // The default is "", so on a device with no stored login the local cache reload below
            // is skipped entirely.
            String currentUser = sharedPreferences.getString("userid", "");
            if (StringUtils2.isNotBlank(currentUser)) {

                // Looked up by the response's user id, not the stored one. A stored id from a
                // different user still leads to loading data for the new user, as long as an
                // account row exists for that user.
                Account account1 = getAccountService().getAccount(rsp.getUserId());
                if (StringUtils2.isNotEmpty(account1)) {
                    logger.infoMessage("RspLoginProcessor account1 not null");
                    MTCoreData.getDefault().updateUserAccount(account1);
                    // Local contacts, groups, conversations and official accounts are loaded from
                    // storage only when AppConfig.enabled is false.
                    if (!AppConfig.enabled) {
                        logger.infoMessage("RspLoginProcessor hasGetLastMessage  true");
                        //缓存联系人
                        MessageType3.guard(LOCAL_LOADFRIENDGROUPS).getHandler().handle(rsp.getUserId());
                        //缓存群信息
                        MessageType3.guard(LOCAL_GROUPSINFO).getHandler().handle(rsp.getUserId());
                        //缓存聊天消息
                        MessageType3.guard(LOCAL_CONVERSATION).getHandler().handle(rsp.getUserId());
                        //缓存公众号
                        MessageType3.guard(LOCAL_OFFICIALACCOUNTS).getHandler().handle(rsp.getUserId());
                    }
                } else {
                    logger.infoMessage("RspLoginProcessor account1 is null");
                }
            }

            // The stored user id is overwritten only after the check above, so that check always
            // sees the previous login's value. commit() writes synchronously before the account is
            // built.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("beforeTime", rsp.getTimestamp());
            editor.putString("userid", rsp.getUserId());
            editor.commit();


            // 判断是否设置了 token
            if (MTDtManager.getDefault().isLoginWithToken()) {
                UserInfoModel userInfo = MTCoreData.getDefault().getSelfInfo();
                if (StringUtils2.isEmpty(userInfo)) {
                    userInfo = new UserInfoModel();
                }

                Account account = new Account();
                account.setUserId(rsp.getUserId());
                account.setLastToken(rsp.getToken());
                account.setTmNum(rsp.getTmNum());
                account.setTimestamp(rsp.getTimestamp());
                userInfo.setPlantData(rsp.getPlantData());
                if (timerEntry != null) {
                    LoginData data = (LoginData) timerEntry.param;
                    // The cast, or Role.valueOf rejecting the stored role, throws into the outer
                    // catch. That leaves the account unsaved and skips the cache clears and the
                    // sync.
                    account.setRole((long)Messages.Role.valueOf(data.getRole()).getNumber());
                    account.setLastLoginTime(data.getLoginTime());
                }
                account.setLastAction(0L);
                account.setChannelId(p.getHead().getChannelId());
                account.setDomain(p.getHead().getDomainName());
                // The account returned by addOrUpdate replaces the local one, so the self info
                // holds whatever the account service returned.
                account = DBHelper.getDefault().getAccountService().addOrUpdate(account);

                userInfo.setAccount(account);
                userInfo.setCode(rsp.getCode());
                userInfo.setMobilePhone(rsp.getMobilePhone());
                MTCoreData.getDefault().setSelfInfo(userInfo);

                // Assumes the RSP_USERINFO handler is a UserInfoProcessor; a different
                // registration would throw ClassCastException here.
                UserInfoProcessor processor = (UserInfoProcessor) MessageType3.RSP_USERINFO.getHandler();
                processor.notifyLoginCompleted();
            }
            else {
                UserInfoModel userInfo = MTCoreData.getDefault().getSelfInfo();
                if (StringUtils2.isEmpty(userInfo)) {
                    userInfo = new UserInfoModel();
                }

                Account account = new Account();
                account.setUserId(rsp.getUserId());
                account.setLastToken(rsp.getToken());
                account.setTmNum(rsp.getTmNum());
                account.setTimestamp(rsp.getTimestamp());
                userInfo.setPlantData(rsp.getPlantData());
                if (timerEntry != null) {
                    LoginData data = (LoginData) timerEntry.param;
                    account.setPassword(data.getPasswd());
                    // The user name is stored lower-cased, unlike the password, which is stored as
                    // received.
                    account.setUserName(data.getUserName().toLowerCase());
                    account.setRole((long)Messages.Role.valueOf(data.getRole()).getNumber());
                    account.setLastLoginTime(data.getLoginTime());
                }

                account.setLastAction(0L);
                account.setChannelId(p.getHead().getChannelId());
                account.setDomain(p.getHead().getDomainName());
                account = DBHelper.getDefault().getAccountService().addOrUpdate(account);

                userInfo.setAccount(account);
                userInfo.setCode(rsp.getCode());
                userInfo.setMobilePhone(rsp.getMobilePhone());
                MTCoreData.getDefault().setSelfInfo(userInfo);

                UserInfoProcessor processor = (UserInfoProcessor) MessageType3.RSP_USERINFO.getHandler();
                processor.notifyLoginCompleted();
            }

            // The four fetch handlers' caches are cleared on every successful login, before the
            // post-login sync is queued.
            FetchMessagesRequest fetchMessagesRequest = (FetchMessagesRequest) MessageType3.REQ_FETCHMESSAGES.getHandler();
            fetchMessagesRequest.clearCache();
            FetchDeviceMessagesRequest fetchDeviceMessagesRequest = (FetchDeviceMessagesRequest) MessageType3.REQ_FETCH_DEVICE_MESSAGES.getHandler();
            fetchDeviceMessagesRequest.clearCache();
            OfficialAccountMessageFetcher officialAccountMessageFetcher = (OfficialAccountMessageFetcher) MessageType3.REQ_FETCH_OFFICIAL_ACCOUNT.getHandler();
            officialAccountMessageFetcher.clearCache();
            ScheduleTipMessageFetcher scheduleTipMessageFetcher = (ScheduleTipMessageFetcher) MessageType3.REQ_FETCH_MESSAGE_SCHEDULE_TIP.getHandler();
            scheduleTipMessageFetcher.clearCache();

            // Reached only if everything above succeeded; an earlier exception leaves the LoginReq
            // entry in place.
            TimeoutChecker.getInstance().remove("LoginReq");

            MTCoreService.setIsReconnectSuccess(true);

            MTCoreService.getService().setKickOut(false);

            // Runs asynchronously through CmdWorker, so onProtocol continues without waiting for
            // the contact and group requests.
            startPostLoginSync(rsp.getUserId());

            logger.infoMessage("setFetchFirstEnd 1" + MTDtManager.getDefault().isFetchFirstEnd());
            // The flag is logged before and after the reset to false, so the log shows the value
            // carried over from the previous session.
            MTDtManager.getDefault().setFetchFirstEnd(false);
            logger.infoMessage("setFetchFirstEnd 2" + MTDtManager.getDefault().isFetchFirstEnd());


            {
                // Posted last, after the sync task is queued, so subscribers may see it before any
                // sync request has gone out.
                BizMtNotice<MessageModel> e = new BizMtNotice<MessageModel>(MessageType2.UNKNOWN, new MessageModel(1088));
                BizRxBus.getDefault().post(e);
            }


        } catch (Exception e) { logger.infoMessage(e.getMessage());}

    }

    // 在登录成功后同步联系人,群组等信息
    private void startPostLoginSync(String userId) {
        CmdWorker.runAsync(new PostLoginSyncTask(this, userId));
    }

}
