/*
 * Holds one process-wide entry point that binds to MTSDKService and hands most SDK requests to the
 * bound service instance. startSDK stores the application context, applies the SdkConfig and
 * binds. The ServiceConnection callback then stores the service, runs SdkInitializer, posts
 * SDKInitResult(true) and starts the TimeoutChecker. On an unexpected disconnect it posts
 * SDKInitResult(false), resets the TCP service, clears the reference and asynchronously calls
 * checkAlive, which rebinds through reBindService. The request methods mostly forward to the
 * service field, so they need a completed bind first. joinGroup and deleteGroupUsers instead go
 * through MessageType3 handlers.
 */
package com.zennoza.tm.tminner.mtcore;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.SdkConfig;
import com.zennoza.tm.tminner.SdkInitializer;
import com.zennoza.tm.tminner.android.pojo.req.AddGroupAdminData;
import com.zennoza.tm.tminner.android.pojo.req.CreateGroupData;
import com.zennoza.tm.tminner.android.pojo.req.DeleteGroupUserData;
import com.zennoza.tm.tminner.android.pojo.req.GroupSingleUserInfoReqData;
import com.zennoza.tm.tminner.android.pojo.req.InviteJoinGroupData;
import com.zennoza.tm.tminner.android.pojo.req.JoinGroupData;
import com.zennoza.tm.tminner.android.pojo.req.TransferToQueryBean;
import com.zennoza.tm.tminner.android.pojo.sdkInterface.GroupSysNoticeParser;
import com.zennoza.tm.tminner.android.pojo.viewmodel.SDKInitResult;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.ForwardMsgModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.connect.ConnectionListener;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.zennoza.tm.tminner.emoji.MessageTextFormatter;
import com.zennoza.tm.tminner.util.emoji.PicTextFormatter;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.zennoza.tm.tminner.util2.PinyinUtil;
import com.zennoza.tm.tminner.util2.RxBus;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.file.FileUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.log.LogConfigurer;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupSetting;
import greendao.gen.ScheduleInfo;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 沟通的核心类
 */
public final class MTSDKCore {

    /**
     * Volatile so that the double-checked locking in getDefault publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MTSDKCore defaultInstance;

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected; it stays null before
     * the first bind completes. Only asyncLogin and asyncLoginWithToken test it before forwarding.
     */
    private MTSDKService service = null;

    /**
     * May be an English-locale wrapper of the context given to startSDK. getLogPath, the
     * permission check in onConfigSdkOptions and reBindService all use it, so it must be set
     * before any of them runs.
     */
    private Context appContext;

    /**
     * Named after the class's simple name; checkAlive and reStartTcpService still test it for null
     * before use.
     */
    protected AppLogger logger = new AppLogger(MTSDKCore.class.getSimpleName());


    private MTSDKCore() {
    }

    /**
     * The first null test skips locking once the instance exists. The second test, inside the
     * class lock, stops two threads that both saw null from creating two instances.
     */
    public static MTSDKCore getDefault() {
        if (null == defaultInstance) {
            synchronized (MTSDKCore.class) {
                if (null == defaultInstance) {
                    defaultInstance = new MTSDKCore();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Returns null until startSDK has run with a non-null context and config.
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * Builds the path of a "log_new" folder under the external directory resolved from appContext,
     * creates it and returns it with a trailing separator.
     */
    private String getLogPath() {
        String dirPath = FileUtils.getExternalDirPath(appContext) + File.separator + "log_new" + File.separator;
        FileUtils.createDir(dirPath);
        return dirPath;
    }

    /**
     * Shared by startSDK and reBindService, so every bind delivers its callbacks to the same two
     * methods below.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            logger.info("MTSDKCore onServiceConnected");
            // The cast assumes MTSDKService returns an MTBinder from onBind; it runs in the same
            // process as this class.
            service = ((MTSDKService.MTBinder) binder).getService();
            logger.info("MTSDKCore onServiceConnected");
            // The service is assigned before the initializer runs and before the success result is
            // posted, so listeners of SDKInitResult(true) can already call the forwarding methods.
            SdkInitializer.getInstance().init();
            BizRxBus.getDefault().post(new SDKInitResult(true));
            //开启timechecker
            TimeoutChecker.getInstance().startTimer();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the service process ends without an unbind, not when the app unbinds
            // itself.
            logger.info("MTSDKCore onServiceDisconnected");
            logger.warnMessage("onServiceDisconnected");
            // Listeners learn the SDK is down before the TCP connection is reset and the reference
            // is cleared.
            BizRxBus.getDefault().post(new SDKInitResult(false));
            MTCoreService.getService().getTcpService().resetAndClose();
            // The field must be null before checkAlive runs, or checkAlive would take no action
            // and the service would never be bound again.
            service = null;
            //非主动牺牲，会重新拉起服务
            CmdWorker.runAsync(new Runnable() {
                @Override
                public void run() {
                    MTSDKCore.getDefault().checkAlive();
                }
            });

        }
    };


    /**
     * 启动sdk
     */
    public boolean startSDK(Context context, SdkConfig sdkConfig) {
        // Returns false without binding when either argument is null, and appContext stays as it
        // was.
        if (context == null || sdkConfig == null) {
            return false;
        }
        // With the locale override flag set, the stored context is wrapped to use English. The
        // pinyin table below still loads from the unwrapped context.
        if (AppFlags.isLocaleOverride()) {
            appContext = ContextWrapperUtils.wrap(context, Locale.ENGLISH);
        } else {
            appContext = context;
        }

        PinyinUtil.loadPinyinTable(context);

        // Config is applied before binding, so the business subscriber and group notice parser
        // exist before onServiceConnected fires. The result of startSDK is bindService's return
        // value: true means the bind was requested, not that the service has connected yet.
        onConfigSdkOptions(sdkConfig);
        //启动service
        Intent intent = new Intent(context, MTSDKService.class);

        // 启动Service
        return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * 配置sdk
     */
    public void onConfigSdkOptions(SdkConfig sdkConfig) {

        // The mid-level business notice is optional; a null value leaves any earlier one in
        // MTDtManager in place.
        if (sdkConfig.getMidBizNotice() != null) {
            MTDtManager.getDefault().setMidBizNotice(sdkConfig.getMidBizNotice());
        }

        // File logging needs both the app flag and WRITE_EXTERNAL_STORAGE; without the permission
        // logging stays as configured elsewhere.
        if (AppFlags.isLogToFileEnabled()) {
            // File logging is set up only with write access to external storage.
            if (MTSDKCore.getDefault().hasPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Writes DEBUG-level logs to files named from "mic-sdk-log" in the folder that
                // getLogPath creates.
                LogConfigurer.configure(getLogPath(), "mic-sdk-log", ch.qos.logback.classic.Level.DEBUG, 3, "%d{HH:mm:ss.SSS} [%thread] %-5level %logger{35} - %msg%n");
            }
        }

        //初始化业务相关的通知
        BizRxBus.getDefault().setSubscriber(new MTBizNotice());

        // Replaces any parser the caller put in sdkConfig. Because this runs before setSdkConfig,
        // the config that reBindService later reads already carries this parser.
        sdkConfig.setGroupSysNoticeParser(new GroupSysNoticeParser() {

            public String parse(MessageInfo messageInfo) {

                // Notice text comes from MessageTextFormatter for the given message.
                return MessageTextFormatter.formatNotice(messageInfo);
            }

            @Override
            public SpannableString handlerExpression(String text) {
                return MessageTextFormatter.parseExpression(text, 1);
            }

            @Override
            public String parsePicAndText(MessageInfo item) {
                // Needs item's msgMeta and customMeta to be present. The plain text is merged with
                // the message's multimedia list to build the display string.
                String text = PicTextFormatter.getText(item);
                return PicTextFormatter.format(text, item.getMsgMeta().getCustomMeta().getMultiMedias());
            }
        });
        // Stored last, so the saved config includes the parser. reBindService reads it back to
        // reapply the same options.
        MTDtManager.getDefault().setSdkConfig(sdkConfig);
    }

    /**
     * Inner (non-static) class installed as the BizRxBus subscriber. It unwraps each business
     * notice and reposts only its model on the general RxBus.
     */
    public class MTBizNotice implements IBizNotice {
        @Override
        public void onBizNotice(BizMtNotice bizMtNotice) {
            RxBus.getInstance().post(bizMtNotice.getModel());
        }

    }

    /**
     * 校验跟服务的绑定
     */
    public void checkAlive() {
        // Does nothing while a service is bound. When the service is null it logs and requests a
        // new bind.
        if (StringUtils2.isNull(service)) {

            if (StringUtils2.isNotNull(logger)) {
                logger.warnMessage("MTSDKService isnot alive try rebind");
            }

            reBindService();
        }
    }


    /**
     * Dereferences service directly, so calling it before the bind completes or after a disconnect
     * throws NullPointerException; the same holds for the other forwarding methods without a null
     * test.
     */
    public boolean conversationOpenOrClosed(Integer userId, String type, boolean isOpen) {
        return this.service.conversationOpenOrClosed(userId, type, isOpen);
    }

    public void asyncMoveFriendToBlackListReq(String userId, String remark) {
        this.service.asyncMoveFriendToBlackListReq(userId, remark);
    }

    /**
     * Returns the service's boolean for deleting the conversation given by target id and object
     * type.
     */
    public boolean asynDeleteConversation(Integer targetId, String objectType) {
        return this.service.asynDeleteConverstaion(targetId, objectType);
    }

    /**
     * 加载搜索到的消息
     */
    public boolean asyncLoadSearchMessage(String convId) {
        // Returns whatever the service reports for starting the search-result load of the given
        // conversation.
        return this.service.asyncloadSearchMessages(convId);
    }


    /**
     * 加载更早的消息
     */
    public boolean asyncloadEarlyMessage(String msgId) {
        // Loads older messages before the given message id; the result is the service's own return
        // value.
        return this.service.asyncloadEarlyMessage(msgId);
    }

    /**
     * 从服务器加载更早的消息
     *
     * @param msgId
     */
    public boolean asyncloadEarlyMsgFromSever(String msgId) {
        return this.service.asyncloadEarlyMsgFromSever(msgId);
    }


    /**
     * 转发文件消息
     *
     * @param forwardMsgInfo
     */
    public boolean asyncSendForwardFileMessage(ForwardMsgModel forwardMsgInfo) {
        // Passes the forward model through unchanged and returns the service's result.
        return this.service.asyncSendForwardFileMessage(forwardMsgInfo);
    }

    /**
     * 保存聊天草稿
     *
     * @param userId
     * @param chatDraft
     */
    public void syncSaveChatDraftMsgReq(int msgType, String userId, String chatDraft) {
        // Forwards to the service's asyncSaveDraftMsg with the same three arguments in the same
        // order.
        this.service.asyncSaveDraftMsg(msgType, userId, chatDraft);
    }

    // 登陆
    public boolean asyncLogin(String userName, String pwd) {
        // When unbound it starts a rebind and returns false at once. The caller must retry the
        // login after SDKInitResult(true) is posted.
        if (service == null) {
            checkAlive();
            return false;
        }
        return this.service.asyncLogin(userName, pwd);
    }

    /**
     * Starts an automatic login for the account, and it needs a bound service.
     */
    public boolean asyncAutoLogin(String account) {
        //自动登录
        return this.service.asyncAutoLogin(account);
    }

    /**
     * Same guard as asyncLogin: with no service, it triggers checkAlive and reports false instead
     * of sending the token.
     */
    public boolean asyncLoginWithToken(String token) {
        if (service == null) {
            checkAlive();
            return false;
        } else {
            return this.service.asyncLoginWithToken(token);
        }
    }

    /**
     * 基于短信验证码方式登入
     */
    public void asyncLoginWithShortMsgReq(String mobile, String mobileCode, String authType) {
        // No null test on service, unlike the password and token logins.
        this.service.asyncLoginWithShortMsg(mobile, mobileCode, authType);
    }

    /**
     * 发送短信验证码
     *
     * @param mobile
     */
    public void asycnSendShortMsgReq(String mobile) {
        this.service.asycnSendShortMsgReq(mobile);
    }

    // 登出
    public void asyncLoginOut() {
        // Logout is forwarded directly; it does not unbind or clear the service field.
        this.service.asyncLoginOut();
    }

    /**
     * Returns true only when a new bind was requested. It returns false when already bound, when
     * startSDK never set appContext, or when any step throws.
     */
    public boolean reBindService() {
        boolean result = false;

        try {
            // Already bound, so nothing is reset.
            if (StringUtils2.isNotNull(service)) {
                return false;
            }

            if (StringUtils2.isNotNull(appContext)) {
                logger.info("MTSDKCore reBindService");
                // Reapplying the saved config reinstalls the BizRxBus subscriber and the group
                // notice parser before the new bind; a missing config skips this step.
                SdkConfig sdkConfig = MTDtManager.getDefault().getSdkConfig();
                if (StringUtils2.isNotNull(sdkConfig)) {
                    logger.info("MTSDKCore reBindService getSdkConfig");
                    MTSDKCore.getDefault().onConfigSdkOptions(sdkConfig);
                }

                //重新绑定时候，需要初始化默认值
                MTDtManager.getDefault().setNeedTcpSelect(false);

                MTCoreService.getService().getTcpService().setAppInBackground(false);
                // With this flag cleared, onTcpConnectStatus reports false until the flag is set
                // to true again.
                MTCoreService.setIsReconnectSuccess(false);
                logger.infoMessage("connect log reBindService isNeedTcpSelect:" + MTDtManager.getDefault().isNeedTcpSelect());
                Intent i = new Intent(appContext, MTSDKService.class);
                // 启动Service
                result = appContext.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
            }

        } catch (Exception es) {
        }
        // Any exception is swallowed. Since bindService is the last step, a throw leaves result
        // false.
        return result;
    }


    /**
     * 发送消息
     *
     * @param messageInfo
     */
    public boolean asyncSendMessage(MessageInfo messageInfo) {
        // Returns the service's boolean for queuing the message; it is not a delivery
        // acknowledgement.
        return this.service.asyncSendMessage(messageInfo);
    }

    /**
     * 发送第三方应用的消息
     *
     * @param messageInfo
     */
    public boolean asyncSendOfficialMessage(MessageInfo messageInfo) {
        // Official-account messages use a separate service method from ordinary messages.
        return this.service.asyncSendOfficialMessage(messageInfo);
    }

    public void asycnSendOfficialHttp(String officialId, String url, String method, String params) {
        // Fire-and-forget HTTP request routed through the service for the given official account;
        // no result is returned here.
        this.service.asycnSendOfficialHttp(officialId, url, method, params);
    }

    public void asycnSendOfficialHttpContent(String officialId, String url, String method, String params, String content) {
        // Same as asycnSendOfficialHttp but also passes a content body.
        this.service.asycnSendOfficialHttpContent(officialId, url, method, params, content);
    }

    /**
     * 发送设备消息
     *
     * @param messageInfo
     */
    public boolean asyncSendDeviceMessage(MessageInfo messageInfo) {
        return this.service.asyncSendDeviceMessage(messageInfo);
    }


    /**
     * 发送文件更新消息
     *
     * @param messageInfo
     */
    public boolean asyncsendUpdateFileMsg(MessageInfo messageInfo) {
        // Reports an update to a file message; the failure case uses asyncsendUpdateFileFailMsg.
        return this.service.asyncsendUpdateFileMsg(messageInfo);
    }

    /**
     * 发送文件更新失败消息
     *
     * @param messageInfo
     */
    public boolean asyncsendUpdateFileFailMsg(MessageInfo messageInfo) {
        return this.service.asyncsendUpdateFileFailMsg(messageInfo);
    }

    /**
     * 获取好友详细信息
     *
     * @param userId
     */
    public void asyncGetFriendInfo(String userId) {
        this.service.asyncGetFriendInfo(userId);
    }

    /**
     * 根据用户id获取群成员信息
     *
     * @param userId
     */
    public void getGroupUserById(String userId) {
        this.service.asynGetGroupUserById(userId);
    }

    /**
     * 获取好友规则
     *
     * @param userId
     */
    public void asyncGetFriendRule(String userId) {
        this.service.asyncGetFriendRule(userId);
    }

    /**
     * 通知文件下载
     *
     * @param fileId
     * @param fileName
     */
    public void asyncNotifyFileDownLoad(String fileId, String fileName) {
        this.service.asyncNotifyFileDownload(fileId, fileName);
    }

    /**
     * 更新好友免打扰设置
     * <p>true 免打扰状态，false不是免打扰</p>
     */
    public void asyncUpdateFriendNoDisturbReq(String userId, boolean nodisturb) {
        // true sets do-not-disturb for the friend, false clears it.
        this.service.asyncUpdateFriendNoDisturbReq(userId, nodisturb);

    }

    // 重命名好友
    public void updateFriendRemark(String friendId, String remark) {
        this.service.updateFriendRemark(friendId, remark);
    }

    public void asyncGroupUserIds(String userId) {
        this.service.asyncGroupUserIds(userId);
    }

    /**
     * @param facPendent
     * @param timeStamp
     */
    public void asyncChangeFacePandentReq(String facPendent, int timeStamp) {
        this.service.asyncChangeFacePandentReq(facPendent, timeStamp);
    }

    /**
     * 更新个性签名
     *
     * @param sign
     */
    public void asyncUpdateMySignature(String sign) {
        this.service.asyncUpdateMySignature(sign);
    }

    /**
     * 更新头像
     */
    public void updateHeadImg(String headImg) {
        this.service.asyncUpdateHeadImg(headImg);
    }

    public void asyncUserSetting(String setting) {
        this.service.asyncUserSetting(setting);
    }

    public void asyncKeyboardMsgReq(String userId) {
        this.service.asyncKeyboardInputReq(userId);
    }

    public void asyncReqUserInfoByDomainInfo(String domain, String userName, String type) {
        try {
            // The catch also takes the NullPointerException thrown when service is null, so an
            // unbound call only prints a stack trace.
            this.service.asyncReqUserInfoByDomainInfo(domain, userName, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void asyncUpdateContactCompanyName(Map<String, String> companyNames) {
        try {
            // Any failure, including an unbound service, is printed and not passed to the caller.
            this.service.asyncUpdateContactCompanyName(companyNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新群昵称
     *
     * @param groupId
     * @param nickName
     */
    public void updateGroupNickname(String groupId, String nickName) {
        this.service.updateGroupNickname(groupId, nickName);
    }

    /**
     * 更新群名字
     *
     * @param groupId
     * @param groupName
     */
    public void updateGroupName(String groupId, String groupName, String description) {
        this.service.updateGroupName(groupId, groupName, description);
    }

    public void updateGroupRemark(String groupId, String remark) {
        this.service.updateGroupRemark(groupId, remark);
    }

    /**
     * 退出群
     *
     * @param groupId
     * @param timestamp
     */
    public void asynExitGroupReq(String groupId, long timestamp) {
        // The caller supplies the timestamp sent with the exit request.
        this.service.asynExitGroupReq(groupId, timestamp);
    }

    /**
     * 解散群
     */
    public void asynDisableGroupReq(String groupId) {
        this.service.asynDisableGroupReq(groupId);
    }

    /**
     * 转让群
     */
    public void asynTransGroupReq(String groupId, String userId, long timestamp) {
        this.service.asynTransGroupReq(groupId, userId, timestamp);
    }

    public void asynAddGroupAdminReq(AddGroupAdminData data) {
        this.service.asynAddGroupAdminReq(data);
    }

    public void inviteUserJoinGroup(String groupId, List<String> userIds) {
        // Wraps the group id and the user list, passed as given, into one request object for the
        // service.
        InviteJoinGroupData info = new InviteJoinGroupData();
        info.setGroupId(groupId);
        info.setUserIds(userIds);
        this.service.inviteUserJoinGroup(info);
    }

    /**
     * Does not touch the service field. The timestamp comes from NTP-synced time, and the request
     * goes to the handler registered for REQ_JOIN_GROUP.
     */
    public void joinGroup(String groupId) {
        JoinGroupData info = new JoinGroupData();
        info.setGroupId(groupId);
        info.setTimestamp(NtpSyncManager.getNtpTime());
        MessageType3.guard(MessageType3.REQ_JOIN_GROUP).getHandler().handle(info);
    }

    public void deleteGroupUsers(String groupId, List<String> userIds) {
        // Like joinGroup, this is dispatched through MessageType3 rather than service.
        DeleteGroupUserData info = new DeleteGroupUserData(groupId, userIds);
        // Uses the handler registered for REQ_DELETE_GROUP_USER with the group and user ids passed
        // unchanged.
        MessageType3.guard(MessageType3.REQ_DELETE_GROUP_USER).getHandler().handle(info);
    }

    public void asyncGroupFileOperateReq(String groupId, int operateType, String fileId) {
        this.service.asyncGroupFileOperateReq(groupId, operateType, fileId);
    }

    /**
     * 更新群公告
     *
     * @param groupId
     * @param groupSign
     * @param extra
     */
    public void updateGroupSignature(String groupId, String groupSign, String extra) {
        this.service.updateGroupSignature(groupId, groupSign, extra);
    }

    /**
     * 撤回消息
     */
    public void asyncRevokeMsgReq(String msgId, int userId, long timestamp) {
        this.service.asyncRevokeMsgReq(msgId, userId, timestamp);
    }

    /***
     *上传日志
     */
    public void asyncUpLoadLog(Map<String, String> bizMap) {
        this.service.asyncUpLoadLog(bizMap);
    }

    public void asycnEnableMicKeyTokenReq(String block, String enableOrDisable) {
        this.service.asycnEnableMicKeyTokenReq(block, enableOrDisable);
    }

    public void asycnMicKeyRelieveLostReq(String codeId) {

        this.service.asycnMicKeyRelieveLostReq(codeId);
    }

    public void asyncUpdateGroupUserSetting(GroupSetting groupSetting) {
        this.service.asyncUpdateGroupUserSetting(groupSetting);
    }

    public void asyncAddFriend(String userId, String remark) {
        this.service.asyncAddFriend(userId, remark);
    }

    public void asyncAddedFriend(String userId, int type, String remark) {
        this.service.asyncAddedFriend(userId, type, remark);
    }

    public void asyncDelfriend(String userId) {
        this.service.asyncDelFriend(userId);
    }

    public void asycnSingleGroupUser(String groupId, String userId) {
        // Combines the group and user ids into one request object before forwarding.
        GroupSingleUserInfoReqData info = new GroupSingleUserInfoReqData(groupId, userId);
        this.service.asycnSingleGroupUser(info);
    }

    public void createGroup(String groupName, List<String> users, String deptCode, Messages.GroupCategory groupCategory) {
        // deptCode goes into the group divided id field, and the user list is passed without
        // copying or deduplication.
        CreateGroupData info = new CreateGroupData();
        info.setGroupName(groupName);
        info.setGroupCategory(groupCategory);
        info.setList(users);
        info.setGroupDiviedId(deptCode);
        this.service.createGroup(info);
    }

    public void asynGetEmployeeIdForQrCode(String url) {
        this.service.asynGetEmployeeIdForQrCode(url);
    }

    public void asynTransferToQueryReq(long startTime, String sourceType, String sourceId, String toUserId) {
        // Copies the four arguments into a TransferToQueryBean; startTime is passed as given with
        // no unit conversion.
        TransferToQueryBean bean = new TransferToQueryBean();
        bean.setSourceId(sourceId);
        bean.setStartTime(startTime);
        bean.setSourceType(sourceType);
        bean.setToUserId(toUserId);
        this.service.asynTransferToQueryReq(bean);
    }

    public void asyncCreateScheduleReq(ScheduleInfo scheduleInfo, List<String> userIds) {
        // Create and update both take the schedule and the participant id list; the remaining
        // schedule calls take only ids.
        this.service.asyncCreateScheduleReq(scheduleInfo, userIds);
    }

    public void asyncUpdateScheduleReq(ScheduleInfo scheduleInfo, List<String> userIds) {
        this.service.asyncUpdateScheduleReq(scheduleInfo, userIds);
    }

    public void asyncGetScheduleReq(String scheduleId) {
        this.service.asyncGetScheduleReq(scheduleId);
    }

    public void asyncCancelScheduleReq(String scheduleId) {
        this.service.asyncCancelScheduleReq(scheduleId);
    }

    public void asyncCompleteScheduleReq(String scheduleId) {
        this.service.asyncCompleteScheduleReq(scheduleId);
    }

    public void asyncDeleteScheduleReq(String scheduleId) {
        this.service.asyncDeleteScheduleReq(scheduleId);
    }

    public void asyncScheduleTipHasReadReq(String scheduleId, String tipId) {
        this.service.asyncScheduleTipHasReadReq(scheduleId, tipId);
    }

    /**
     * 激活micKey
     *
     * @param key              密钥key
     * @param isSupportHuaweiz 是否支持华为android推送
     */
    public void asyncActivateKeyAndTokenReq(String key, boolean isSupportHuaweiz) {
        // The boolean tells the service whether the device supports Huawei push when activating
        // the key.
        this.service.asyncActivateKeyAndTokenReq(key, isSupportHuaweiz);

    }

    /**
     * 获取micKey相关二维码数据
     */
    public void asyncGetMicKeyQrCodeReq(String key) {
        this.service.asyncGetMicKeyQrCodeReq(key);

    }


    /**
     * The plain check against PERMISSION_GRANTED.
     */
    public boolean hasPermission(Context context, String permission) {

        // True only when the context currently holds the named permission. Any other result,
        // including a denial, returns false.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;

    }


    /**
     * 设置语音消息的播放状态
     *
     * @param msgId
     * @param msgStatus
     */
    public void setVoiceMessagePlay(String msgId, int msgStatus) {
        // Records the playback status of the voice message with the given id through the service.
        this.service.setVoiceMessagePlay(msgId, msgStatus);
    }


    /**
     * 判定tcp连接状态
     */
    public boolean onTcpConnectStatus() {
        // All three must hold: a TCP service exists, it reports connected, and the
        // reconnect-success flag is set. The checks short-circuit in that order, so a missing TCP
        // service returns false before isConnected is called.
        return StringUtils2.isNotNull(MTCoreService.getService().getTcpService()) && MTCoreService.getService().getTcpService().isConnected() && MTCoreService.isReconnectSuccess();
    }


    /**
     * 重启TCP服务
     */
    public void reStartTcpService(boolean isStart) {

        // Does nothing unless a service is bound. isStart is passed straight through as the
        // background state: true means the app went to the background and false means it returned
        // to the foreground.
        if (StringUtils2.isNotNull(service)) {
            ConnectionListener connectionListener = MTCoreService.getService().getTcpService();
            if (isStart) {
                if (logger != null) {
                    // Logged at error level so the background switch shows up even when lower log
                    // levels are filtered out.
                    logger.error("reStartTcpService app 退到后台: ");
                }
                if (connectionListener != null) {
                    connectionListener.onBackgroundChanged(true);
                }

            } else {
                if (logger != null) {
                    logger.error("reStartTcpService 后台返回前台: ");
                }
                if (connectionListener != null) {
                    connectionListener.onBackgroundChanged(false);
                }
            }
        }
    }

}
