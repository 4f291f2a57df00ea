/*
 * Android service that acts as the SDK's command front end: nearly every public method packs its
 * arguments into a request object, a string-keyed map or a bare value and hands them to the
 * handler that MessageType3 links to one request type. Some handlers are invoked directly through
 * handle; others go through CmdWorker.dispatchToHandler. While the service lives, a screen
 * broadcast receiver forwards screen on and off to the TCP connection listener held by
 * MTCoreService, and on screen on it also posts a notice on BizRxBus. Clients reach the instance
 * through the local MTBinder returned by onBind. Most boolean methods return true once the request
 * is handed on, so their result reports the hand-off and not the outcome of the request.
 */
package com.zennoza.tm.tminner.mtcore;

import com.prirator.android.lib.util.StringUtils2;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennoza.tm.tminner.device.DeviceInfo;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.a.a.request.ConversationReadProcessor;
import com.zennoza.tm.tminner.connect.ConnectionListener;
import com.zennoza.tm.tminner.android.pojo.conversation.LoadMessage;
import com.zennoza.tm.tminner.android.pojo.conversation.LoadSearchMessage;
import com.zennoza.tm.tminner.android.pojo.message.AudioPlayer;
import com.zennoza.tm.tminner.android.pojo.req.AddFriendData;
import com.zennoza.tm.tminner.android.pojo.req.AddGroupAdminData;
import com.zennoza.tm.tminner.android.pojo.req.CreateGroupData;
import com.zennoza.tm.tminner.android.pojo.req.DeleteGroupUserData;
import com.zennoza.tm.tminner.android.pojo.req.GroupInfoReqData;
import com.zennoza.tm.tminner.android.pojo.req.GroupSingleUserInfoReqData;
import com.zennoza.tm.tminner.android.pojo.req.InviteJoinGroupData;
import com.zennoza.tm.tminner.android.pojo.req.JoinGroupData;
import com.zennoza.tm.tminner.android.pojo.req.LoginData;
import com.zennoza.tm.tminner.android.pojo.req.TransferToQueryBean;
import com.zennoza.tm.tminner.android.pojo.req.UserHeadData;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.ForwardMsgModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.GroupSetting;
import greendao.gen.ScheduleInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTSDKService extends Service {

    /**
     * Local binder: a client bound in the same process casts the IBinder from onBind to this type
     * and calls getService to get the running service object. It carries no IPC interface of its
     * own.
     */
    public class MTBinder extends Binder {
        /**
         * Package-private, so only classes in this package can reach the service through it. It
         * returns the enclosing instance, not a copy.
         */
        MTSDKService getService() {
            return MTSDKService.this;
        }
    }

    /**
     * Tagged with the class's simple name. Every lifecycle callback writes to both this logger and
     * android.util.Log.
     */
    private final AppLogger logger = new AppLogger(MTSDKService.class.getSimpleName());
    /**
     * Created once with the service, so every onBind and rebind hands out the same binder object.
     */
    private final IBinder binder = new MTBinder();

    /**
     * Runs on each startService call. The value returned to the system comes from the base Service
     * implementation, which reports a sticky start mode: the system recreates the service after
     * killing it for memory.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("MTSDKService", "onStartCommand");
        logger.infoMessage("onStartCommand with START_STICKY");
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * Returns the shared binder for every intent. The MTSDKCore lookup is made before the return
     * and its result is not kept.
     */
    @Nullable
    @Override
    public android.os.IBinder onBind(Intent intent) {
        Log.e("MTSDKService", "onBind");
        logger.infoMessage("MTSDKService onBind");
        MTSDKCore.getDefault().getAppContext();
        return binder;
    }

    /**
     * Defers to the base class, which returns false, so the system calls onBind rather than
     * onRebind when a client binds again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("MTSDKService", "onUnbind");
        logger.infoMessage("MTSDKService onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.e("MTSDKService", "onRebind");
        logger.infoMessage("rebind");
    }

    /**
     * Sets up the screen receiver for the whole life of the service. It must stay paired with the
     * single unregisterReceiver call in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("MTSDKService", "onCreate");
        // The same receiver object is registered twice, once per action, so it gets both screen-on
        // and screen-off broadcasts.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(mScreenOReceiver, filter);
        filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOReceiver, filter);

    }

    /**
     * One unregisterReceiver call removes every filter registered for that receiver, which covers
     * both registrations made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MTSDKService", "onDestroy");
        logger.infoMessage("MTSDKService onDestroy");
        unregisterReceiver(mScreenOReceiver);
    }

    //    添加屏幕广播，当屏幕点亮的时候，链接一次服务器，并通知MtCore
    private BroadcastReceiver mScreenOReceiver = new BroadcastReceiver() {

        // Runs for each registered action. The TCP listener is fetched from MTCoreService again on
        // every broadcast, so it follows whatever connection object is current at that moment.
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // May be null, for example before a connection exists. Both branches check it, so a
            // screen change with no listener skips the socket notice instead of failing.
            ConnectionListener connectionListener = MTCoreService.getService().getTcpService();
            // Only the screen-on branch posts the internal BizMtNotice on BizRxBus, and it posts
            // it even when the listener is null. Screen off only informs the listener.
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                logger.infoMessage("—— SCREEN_ON ——");
                if (null != connectionListener) {
                    connectionListener.onScreenChanged(true);
                }

                // 发送一个内部消息，用命令分发器通知给MTcore
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1035)));
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                logger.infoMessage("—— SCREEN_OFF ——");
                if (null != connectionListener) {
                    connectionListener.onScreenChanged(false);
                }
            }
        }
    };

    /*
    ==================================
               群组信息
    ==================================
    */

    /**
     * 添加群分组
     *
     * @param dividId
     */
    public void addGroupDivide(String dividId) {

    }


    /**
     * 删除群分组
     *
     * @param tagId
     */
    public void deleteGroupDivide(String tagId) {

    }

    /**
     * 移动群到新分组
     *
     * @param groupId
     * @param newTagId
     */
    public void moveGrouptoNewDivied(String groupId, String newTagId) {

    }

    /**
     * 修改群分组顺序
     *
     * @param tagIdsList
     */
    public void updateGroupDiviedOrder(List<String> tagIdsList) {

    }


    public void updateGroupDivideName(String tagId, String newTagName) {

    }

    /**
     * 解散群
     *
     * @param groupId
     */
    public void disableGroup(String groupId) {

    }

    /**
     * 退出群
     *
     * @param groupId
     */
    public void exitGroup(String groupId) {

    }


    /*
    =====================================================================================
                                    业务触发
    ======================================================================================
     */

    /*
    ==================================
                用户消息
    ==================================
    */
    public void asycnSendShortMsgReq(String mobileNumber) {
        // The phone number goes to the handler as a bare String with no wrapping or validation.
        MessageType3.guard(MessageType3.REQ_SEND_SHORT_MSG).getHandler().handle(mobileNumber);
    }

    /**
     * 用户登录
     */
    public boolean asyncLogin(String mobileNumber, String password) {
        // Marks that a login request is on its way before the request is dispatched, so code
        // reading MTCoreData sees the flag by the time the handler runs.
        MTCoreData.getDefault().setSendLoginReq(true);
        // Builds LoginData with ONLINE status, the PARENT_MOBILE role, "zh_cn" and the device id.
        // On API levels below 23, a device type containing "huawei" has every "huawei" replaced by
        // "others": for example "huawei_p8" becomes "others_p8". On API 23 and above the device
        // type is sent as it is.
        CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_LOGIN).getHandler(), Build.VERSION.SDK_INT < 23 && DeviceInfo.getInstance().getDeviceType().contains("huawei") ? new LoginData(mobileNumber, password, Messages.Status.ONLINE.name(), Messages.Role.PARENT_MOBILE.name(), DeviceInfo.getInstance().getDeviceType().replace("huawei", "others"), "zh_cn", DeviceInfo.getInstance().getDeviceId()) :
                new LoginData(mobileNumber, password, Messages.Status.ONLINE.name(), Messages.Role.PARENT_MOBILE.name(), DeviceInfo.getInstance().getDeviceType(), "zh_cn", DeviceInfo.getInstance().getDeviceId()));
        // Always true: the value only confirms that the request was handed to CmdWorker.
        return true;
    }

    /**
     * 使用token登录
     */
    public boolean asyncLoginWithToken(String mobileNumber) {
        // Same flag as in asyncLogin, set before the dispatch for the same ordering reason.
        MTCoreData.getDefault().setSendLoginReq(true);
        // Uses the shorter LoginData constructor, which takes no password and no locale. The
        // device-type rewrite for older API levels works exactly as in asyncLogin.
        CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_LOGIN_WITH_TOKEN).getHandler(), Build.VERSION.SDK_INT < 23 && DeviceInfo.getInstance().getDeviceType().contains("huawei") ? new LoginData(mobileNumber, Messages.Status.ONLINE.name(), Messages.Role.PARENT_MOBILE.name(), DeviceInfo.getInstance().getDeviceType().replace("huawei", "others"), DeviceInfo.getInstance().getDeviceId()) :
                new LoginData(mobileNumber, Messages.Status.ONLINE.name(), Messages.Role.PARENT_MOBILE.name(), DeviceInfo.getInstance().getDeviceType(), DeviceInfo.getInstance().getDeviceId()));
        return true;
    }

    /**
     * 带激活码的登陆
     *
     * @param mobileNumber
     * @param password
     * @param shortMsgCode
     */
    public boolean asyncLoginWithShortMsg(String mobileNumber, String password, String shortMsgCode) {

        // Same payload as asyncLogin plus shortMsgCode, sent to the same REQ_LOGIN handler. Unlike
        // the other two login methods, it does not set the send-login flag in MTCoreData first.
        CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_LOGIN).getHandler(), Build.VERSION.SDK_INT < 23 && DeviceInfo.getInstance().getDeviceType().contains("huawei") ?
                new LoginData(mobileNumber, password, Messages.Status.ONLINE.name(), Messages.Role.PARENT_MOBILE.name(), DeviceInfo.getInstance().getDeviceType().replace("huawei", "others"), "zh_cn", DeviceInfo.getInstance().getDeviceId(), shortMsgCode) :
                new LoginData(mobileNumber, password, Messages.Status.ONLINE.name(), Messages.Role.PARENT_MOBILE.name(), DeviceInfo.getInstance().getDeviceType(), "zh_cn", DeviceInfo.getInstance().getDeviceId(), shortMsgCode));
        return true;
    }

    /**
     * 用户退出
     */
    public void asyncLoginOut() {
        // The logout handler takes no payload, so null is passed.
        MessageType3.guard(MessageType3.REQ_LOGOUT).getHandler().handle(null);
    }


    /**
     * 发送消息
     *
     * @param viewModel
     */
    public boolean asyncSendMessage(MessageInfo viewModel) {
        // The caller's MessageInfo goes to the handler as it is. True is returned no matter what
        // the handler does with it.
        MessageType3.guard(MessageType3.REQ_SENDMessage).getHandler().handle(viewModel);
        return true;
    }

    /**
     * Same as asyncSendMessage but routed to the official-account message type.
     */
    public boolean asyncSendOfficialMessage(MessageInfo viewModel) {
        MessageType3.guard(MessageType3.OFFICIAL_ACCOUNT_MESSAGE).getHandler().handle(viewModel);
        return true;
    }

    /**
     * 公众号http请求，key为空时不传
     */
    public void asycnSendOfficialHttp(String officialAccountId, String svrMsgId, String url, String key) {
        // Map keys are the contract with the handler, which reads them by name, so they must keep
        // this exact spelling.
        Map<String, Object> params = new HashMap<>();
        params.put("officialAccountId", officialAccountId);
        params.put("svrMsgId", svrMsgId);
        params.put("url", url);
        // The key entry is added only when StringUtils2.isNotEmpty accepts it. Otherwise the map
        // holds just the three other entries.
        if (StringUtils2.isNotEmpty(key)) {
            params.put("key", key);
        }
        MessageType3.guard(MessageType3.REQ_OFFICIAL_HTTP_REQ).getHandler().handle(params);
    }

    /**
     * 带内容的公众号http请求，key为空时不传
     */
    public void asycnSendOfficialHttpContent(String content, String officialAccountId, String svrMsgId, String url, String key) {
        // Same map as asycnSendOfficialHttp plus a "content" entry, sent to the content variant of
        // the request. Here too the key entry is left out when StringUtils2.isNotEmpty rejects it.
        Map<String, Object> params = new HashMap<>();
        params.put("officialAccountId", officialAccountId);
        params.put("svrMsgId", svrMsgId);
        params.put("url", url);
        params.put("content", content);
        if (StringUtils2.isNotEmpty(key)) {
            params.put("key", key);
        }
        MessageType3.guard(MessageType3.REQ_OFFICIAL_HTTP_CONTENT_REQ).getHandler().handle(params);
    }

    /**
     * Device messages reuse the MessageInfo payload but go to their own request type.
     */
    public boolean asyncSendDeviceMessage(MessageInfo viewModel) {
        MessageType3.guard(MessageType3.REQ_SEND_DEVICE_MESSAGES).getHandler().handle(viewModel);
        return true;
    }

    /**
     * The ForwardMsgModel is passed through unchanged to the forward handler.
     */
    public boolean asyncSendForwardFileMessage(ForwardMsgModel forwardMsgModelte) {
        MessageType3.guard(MessageType3.REQ_FORWARD_MESSAGES).getHandler().handle(forwardMsgModelte);
        return true;
    }

    /**
     * 添加了好友,需要传入给接收我们添加请求的好友的uid,显示给接收者的一些基本信息
     */
    public void asyncAddFriend(String uid, String remark) {
        // The remark is wrapped as a JSON object under "message" and sent as text. For example,
        // remark "hi" becomes the ext string {"message":"hi"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("message", remark);
        AddFriendData addFriendData = new AddFriendData();
        addFriendData.setTargetFriendUserId(uid);
        addFriendData.setExt(jsonObject.toJSONString());
        MessageType3.guard(MessageType3.REQ_ADD_FRIEND).getHandler().handle(addFriendData);
    }

    /**
     * 回复好友添加请求,需接收者确定或拒接好友添加请求,需要传入发起好友添加请求者的uid,接收者的响应,接收者拒接所填写的信息
     */
    public void asyncAddedFriend(String uid, int code, String returnMsg) {
        // The answer code is boxed to Integer. returnMsg is stored under the key "uuid", and the
        // handler reads it there.
        Map<String, Object> params = new HashMap<>();
        params.put("friUid", uid);
        params.put("answerCode", code);
        params.put("uuid", returnMsg);
        MessageType3.guard(MessageType3.REQ_ADDED_FRIEND).getHandler().handle(params);
    }

    /**
     * 移动好友到新分组
     */
    public void asyncMoveFriendToBlackListReq(String uid, String newGroupId) {
        // The target group id goes under the key "newFriendGourpId", spelled exactly as the
        // handler expects, and is routed to REQ_MOVE_FRIEND_TO.
        Map<String, Object> params = new HashMap<>();
        params.put("friUid", uid);
        params.put("newFriendGourpId", newGroupId);
        MessageType3.guard(MessageType3.REQ_MOVE_FRIEND_TO).getHandler().handle(params);
    }

    /**
     * 删除好友,在好友删除类表中移除,需传入被删除好友的uid
     */
    public void asyncDelFriend(String uid) {
        MessageType3.guard(MessageType3.REQ_DELFRIEND).getHandler().handle(uid);
    }

    /**
     * 删除会话
     */
    public boolean asynDeleteConverstaion(Integer recentContactType, String recentId) {
        // Works only while the TCP service reports a connection. If it does not, false is returned
        // and nothing is dispatched.
        if (!MTCoreService.getService().getTcpService().isConnected()) {
            return false;
        } else {
            // A Conversation holding only the contact type and recent id serves as the key that
            // names which conversation to delete.
            Conversation deleteForm = new Conversation();
            deleteForm.setRecentContactType(recentContactType);
            deleteForm.setRecentId(recentId);
            CmdWorker.dispatchToHandler(MessageType3.REQ_DELETEConverstaion.getHandler(), deleteForm);
            return true;
        }
    }

    /**
     * Two steps in order: first the in-memory conversation table records whether the chat window
     * is open, then a read-state request is sent for the same conversation. Always returns true.
     */
    public boolean conversationOpenOrClosed(Integer recentContactType, String recentId, boolean open) {
        // 更新内存表
        MTDtManager.getDefault().getMidUpdateConversation().setConversationWindowOpen(recentContactType, recentId, open);
        // 更新已读
        ConversationReadProcessor conversationReadProcessor = ((ConversationReadProcessor) MessageType3.guard(MessageType3.REQ_MSGHASBEENREAD).getHandler());
        // The open flag is set on the processor object before it is dispatched, so the processor
        // runs with the value this call supplied.
        conversationReadProcessor.setOpen(open);
        Conversation conversation = new Conversation();
        conversation.setRecentContactType(recentContactType);
        conversation.setRecentId(recentId);
        // The conversation passed here carries only type and id, like the delete form used in
        // asynDeleteConverstaion.
        CmdWorker.dispatchToHandler(conversationReadProcessor, conversation);
        return true;
    }


    /**
     * 发送激活码到指定电话号码
     *
     * @param mobileNumber
     */
    public void asycnEnableMicKeyTokenReq(String mobileNumber, String imei) {
        // Two values are stored under other names: mobileNumber goes under "secureKey" and imei
        // under "actToken".
        Map<String, Object> params = new HashMap<>();
        params.put("secureKey", mobileNumber);
        params.put("actToken", imei);
        MessageType3.guard(MessageType3.REQ_SEND_ENABLE_MICKEY_TOKEN).getHandler().handle(params);
    }

    /**
     * 接除紧急暂停状态
     *
     * @param imageCode
     */
    public void asycnMicKeyRelieveLostReq(String imageCode) {
        MessageType3.guard(MessageType3.REQ_SEND_RELIEVE_LOST).getHandler().handle(imageCode);
    }

    /**
     * 请求得到EmployeeId的二维码
     */
    public void asynGetEmployeeIdForQrCode(String employeeId) {
        MessageType3.guard(MessageType3.REQ_GET_EMPLOYEEID).getHandler().handle(employeeId);
    }

    /**
     * 获取好友信息通过自己的UID
     */
    public void asyncGetFriendInfo(String uid) {
        // A null uid is dropped without a request or an error. Any other value is passed on as it
        // is.
        if (uid != null) {
            MessageType3.guard(MessageType3.REQ_USER_INFO).getHandler().handle(uid);
        }
    }

    /**
     * 设置好友备注名
     */
    public void updateFriendRemark(String friendUserId, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendUserId", friendUserId);
        params.put("newRemark", remark);
        MessageType3.guard(MessageType3.REQ_UPDATE_FRIEND_REMARK).getHandler().handle(params);
    }

    /**
     * 更改个人头像
     *
     * @param uri
     */
    public void asyncUpdateHeadImg(String uri) {
        // The argument is JSON text, not a plain URI, and fastjson parses it into UserHeadData
        // before dispatch. Malformed text throws fastjson's parse exception out of this method.
        MessageType3.guard(MessageType3.REQ_UPDATE_USER_HEAD).getHandler().handle(JSON.parseObject(uri, UserHeadData.class));
    }

    /**
     * 更改头像挂件
     */
    public void asyncChangeFacePandentReq(String uid, int faceId) {
        // The pendant id travels under the key "type", not under a name that mentions a face or
        // pendant.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", faceId);
        MessageType3.guard(MessageType3.REQ_CHANGE_HEAD_PENDANT).getHandler().handle(params);
    }

    /**
     * 修改个人个性签名
     */
    public void asyncUpdateMySignature(String mySignature) {
        MessageType3.guard(MessageType3.REQ_UPDATE_USER_SIGNATURE).getHandler().handle(mySignature);
    }

    /**
     * 设置好友是否免打扰
     *
     * @param friUid           好友的id
     * @param noDisturbSetting 免打扰设置
     */
    public void asyncUpdateFriendNoDisturbReq(String friUid, boolean noDisturbSetting) {
        // The boolean is boxed and stored as given. True and false are both sent.
        Map<String, Object> params = new HashMap<>();
        params.put("friUid", friUid);
        params.put("noDisturbSetting", noDisturbSetting);
        MessageType3.guard(MessageType3.REQ_FRIEND_NO_DISTURB).getHandler().handle(params);
    }

    /*
    ==================================
                用户信息
    ==================================
    */

    /**
     * 获取某个域id下的用户信息
     *
     * @param domain
     * @param domainUserId
     * @param domainUserName
     */
    public void asyncReqUserInfoByDomainInfo(String domain, String domainUserId, String domainUserName) {
        // All three domain fields are sent even when null. The handler decides how to treat
        // missing values.
        Map<String, Object> params = new HashMap<>();
        params.put("domain", domain);
        params.put("domainUserId", domainUserId);
        params.put("domainUserName", domainUserName);
        MessageType3.guard(MessageType3.REQ_DOMAIN_USER_INFO).getHandler().handle(params);
    }

    /**
     * 更新本地联系人的公司信息
     */
    public void asyncUpdateContactCompanyName(Map<String, String> companyInfo) {
        // A local update: the caller's map is passed on as it is, and no copy is made here.
        MessageType3.guard(MessageType3.LOCAL_UPDADTE_USER_COMPANY_INFO).getHandler().handle(companyInfo);
    }

    /**
     * 删除猜你的日程信息
     */
    public void asyncDeleteScheduleReq(String svrMsgId) {
        MessageType3.guard(MessageType3.REQ_DELETE_SCHEDULE).getHandler().handle(svrMsgId);
    }

    /**
     * 取消猜你当行程
     */
    public void asyncCancelScheduleReq(String scheduleId) {
        MessageType3.guard(MessageType3.REQ_CANCEL_SCHEDULE).getHandler().handle(scheduleId);
    }

    /**
     * 完成会议的命令
     */
    public void asyncCompleteScheduleReq(String scheduleId) {
        MessageType3.guard(MessageType3.REQ_DONE_SCHEDULE).getHandler().handle(scheduleId);
    }

    /**
     * 创建日程
     */
    public void asyncCreateScheduleReq(ScheduleInfo scheduleInfo, List<String> selectids) {
        // Creation and update, further below, build the same two-entry map and differ only in
        // request type, so any key change must be made in both places.
        Map<String, Object> params = new HashMap<>();
        params.put("scheduleInfo", scheduleInfo);
        params.put("selectids", selectids);
        MessageType3.guard(MessageType3.REQ_CREATE_SCHEDULE).getHandler().handle(params);
    }

    /**
     * 获取日程信息
     */
    public void asyncGetScheduleReq(String scheduleId) {
        MessageType3.guard(MessageType3.REQ_GET_SCHEDULE_INFO).getHandler().handle(scheduleId);
    }

    /**
     * 修改猜你的日程信息
     */
    public void asyncUpdateScheduleReq(ScheduleInfo scheduleInfo, List<String> selectids) {
        // Same map shape as asyncCreateScheduleReq, sent to REQ_UPDATE_SCHEDULE.
        Map<String, Object> params = new HashMap<>();
        params.put("scheduleInfo", scheduleInfo);
        params.put("selectids", selectids);
        MessageType3.guard(MessageType3.REQ_UPDATE_SCHEDULE).getHandler().handle(params);
    }

    /**
     * Marks a schedule tip as read by sending both the schedule id and the message id.
     */
    public void asyncScheduleTipHasReadReq(String scheduleId, String svrMsgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("scheduleId", scheduleId);
        // The key here is "svrmsgId" with a lowercase m, unlike "svrMsgId" in other requests. Each
        // key must match its own handler.
        params.put("svrmsgId", svrMsgId);
        MessageType3.guard(MessageType3.REQ_MESSAGE_SCHEDULE_TIP_HAS_READ).getHandler().handle(params);
    }

    /**
     * 保存文件操作
     */
    public void asyncGroupFileOperateReq(String groupId, int operateType, String desPath) {
        // operateType goes under "type" and the destination path under "data".
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("type", operateType);
        params.put("data", desPath);
        MessageType3.guard(MessageType3.REQ_OPERATE_GROUP_FILE).getHandler().handle(params);
    }

    /**
     * 通知服务器下载文件成功了
     */
    public void asyncNotifyFileDownload(String recid, String groupId) {
        // Both keys are lowercase, "recid" and "groupid", as the download-notify handler expects.
        Map<String, Object> params = new HashMap<>();
        params.put("recid", recid);
        params.put("groupid", groupId);
        MessageType3.guard(MessageType3.REQ_NOTIFY_GROUP_FILE_DOWNLOAD).getHandler().handle(params);
    }

    /**
     * 撤回消息
     */
    public void asyncRevokeMsgReq(String msgid, int msgType, long revokeTimeStamp) {
        // The int type and the long timestamp are boxed to Integer and Long in the map, and the
        // handler must read them as those types.
        Map<String, Object> params = new HashMap<>();
        params.put("svrMsgId", msgid);
        params.put("type", msgType);
        params.put("timestamp", revokeTimeStamp);
        MessageType3.guard(MessageType3.REQ_REVOKEMESSAGE).getHandler().handle(params);
    }

    /*
    ==================================
               群组信息
    ==================================
    */

    public void asyncUserSetting(String uri) {
        // The string is passed unparsed to the user-setting handler.
        MessageType3.guard(MessageType3.REQ_USERSETTING).getHandler().handle(uri);
    }

    /**
     * 请求创建群
     *
     * @param createGroupData
     */
    public void createGroup(CreateGroupData createGroupData) {
        // The request object is passed on as built by the caller, with no checks here.
        MessageType3.guard(MessageType3.REQ_CREATE_GROUP).getHandler().handle(createGroupData);
    }


    /**
     * 获取用户Id
     */

    public void asyncGroupUserIds(String groupId) {
        // Only the group id is sent, and the member ids are produced by the handler.
        MessageType3.guard(MessageType3.REQ_GROUPUSER_IDS).getHandler().handle(groupId);
    }

    /**
     * 请求更新群信息
     */
    public void asyncUpdateGroupInfo(GroupInfoReqData data) {
    }

    /**
     * 删除群成员
     *
     * @param data
     */
    public void deleteGroupUsers(DeleteGroupUserData data) {
        MessageType3.guard(MessageType3.REQ_DELETE_GROUP_USER).getHandler().handle(data);
    }

    /**
     * 邀请用户加群
     *
     * @param data
     */
    public void inviteUserJoinGroup(InviteJoinGroupData data) {
        MessageType3.guard(MessageType3.REQ_INVITE_USER_JOIN_GROUP).getHandler().handle(data);
    }

    /**
     * 加入群
     *
     * @param data
     */
    public void joinGroup(JoinGroupData data) {
        MessageType3.guard(MessageType3.REQ_JOIN_GROUP).getHandler().handle(data);
    }

    /**
     * 请求群设置
     */

    public void asyncUpdateGroupUserSetting(GroupSetting setting) {
        // The whole setting is logged through toString before dispatch, so a null setting fails
        // here with NullPointerException rather than in the handler.
        logger.infoMessage(setting.toString());
        MessageType3.guard(MessageType3.REQ_UpdateGroupUserSetting).getHandler().handle(setting);
    }

    /**
     * 请求加入微校之间的二维码
     */
    public void asyncGetMicKeyQrCodeReq(String domain) {
        MessageType3.guard(MessageType3.REQ_SEND_MICKEY_QRCODE).getHandler().handle(domain);
    }

    /**
     * 请求更改掌聊的状态
     *
     * @param userName
     * @param tokenValue
     */
    public void asyncActivateKeyAndTokenReq(String userName, boolean tokenValue) {
        // tokenValue is sent under "deviceInvalidConfirmed".
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("deviceInvalidConfirmed", tokenValue);
        MessageType3.guard(MessageType3.REQ_SEND_ENABLE_MICKEY).getHandler().handle(params);
    }

    /**
     * Same null guard as asyncGetFriendInfo, but routed to a local lookup type rather than a
     * server request.
     */
    public void asynGetGroupUserById(String uid) {
        if (uid != null) {
            MessageType3.guard(MessageType3.LOCAL_GET_GROUP_USER).getHandler().handle(uid);
        }
    }

    public void asycnSingleGroupUser(GroupSingleUserInfoReqData tmp) {
        MessageType3.guard(MessageType3.REQ_GroupSingleUserInfo).getHandler().handle(tmp);
    }

    /**
     * Builds the same three-entry map and request type as updateGroupSignature, so the two calls
     * have the same effect.
     */
    public void updateGroupName(String groupId, String groupName, String groupSignature) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        params.put("groupSignature", groupSignature);
        MessageType3.guard(MessageType3.REQ_UPDATE_GROUP_INFO).getHandler().handle(params);
    }

    /**
     * The remark goes under "newRemark", the same key name the friend-remark request uses.
     */
    public void updateGroupRemark(String groupId, String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("newRemark", remark);
        MessageType3.guard(MessageType3.REQ_UPDATE_GROUP_REMARK).getHandler().handle(params);
    }

    public void updateGroupNickname(String groupId, String nickname) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupNickName", nickname);
        MessageType3.guard(MessageType3.REQ_UpdateGroupNickName).getHandler().handle(params);
    }

    /**
     * Name and signature are both sent, so a caller changing one must pass the current value of
     * the other.
     */
    public void updateGroupSignature(String groupId, String groupName, String groupSignature) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        params.put("groupSignature", groupSignature);
        MessageType3.guard(MessageType3.REQ_UPDATE_GROUP_INFO).getHandler().handle(params);
    }

    public void asyncUpdateGroupName(String groupId, String groupName, String groupUserId) {

    }

    public void asyncUpdateGroupRemark(String groupId, String remark, String userId) {

    }

    public void asyncUpdateGroupNickName(String groupId, String nickName, String userId) {


    }

    public void asyncUpdateGroupSign(String groupId, String sign, String userId) {

    }

    public void asyncUpdateGroupCategory(int categoryId, String groupId, String userId) {
        DBHelper.getDefault().getGroupService().get(groupId, userId);
    }

    public void asyncGetFriendRule(String uri) {
        MessageType3.guard(MessageType3.REQ_GETFriendRule).getHandler().handle(uri);
    }

    /**
     * The conversation id goes under "chatId", and chatType is boxed to Integer.
     */
    public void asyncSaveDraftMsg(int chatType, String uri, String draftMsg) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chatType", chatType);
        params.put("chatId", uri);
        params.put("draftMsg", draftMsg);
        MessageType3.guard(MessageType3.LOCAL_SAVE_DRAFT_MESSAGE).getHandler().handle(params);
    }

    public void asynDisableGroupReq(String groupId) {
        MessageType3.guard(MessageType3.REQ_DISABLE_GROUP).getHandler().handle(groupId);
    }

    /**
     * The caller's timestamp is sent with the exit request as a boxed Long.
     */
    public void asynExitGroupReq(String groupId, long timestamp) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("timestamp", timestamp);
        MessageType3.guard(MessageType3.REQ_EXIT_GROUP).getHandler().handle(params);
    }

    /**
     * The new owner's id goes under "groupUserId", next to the group id and timestamp.
     */
    public void asynTransGroupReq(String groupId, String userId, long timestamp) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupUserId", userId);
        params.put("timestamp", timestamp);
        MessageType3.guard(MessageType3.REQ_TRANSFER_GROUP).getHandler().handle(params);
    }

    public void asynAddGroupAdminReq(AddGroupAdminData addGroupAdminData) {
        MessageType3.guard(MessageType3.REQ_ADD_GROUP_ADMIN).getHandler().handle(addGroupAdminData);
    }


    /**
     * Sends the raw typed keyword to the keyboard-input handler.
     */
    @SuppressWarnings("unused")
    public void asyncKeyboardInputReq(String keyWord) {
        MessageType3.guard(MessageType3.MESSAGE_KEYBOARDINPUT).getHandler().handle(keyWord);
    }

    /*
    ==================================
               其他命令
    ==================================
    */

    /**
     * 是否已经登录成功
     */
    public boolean asyncAutoLogin(String userId) {
        // The handler's result is cast and unboxed, so the LOCAL_ACTIVATEACCOUNT handler must
        // return a non-null Boolean. Null throws NullPointerException and any other type throws
        // ClassCastException.
        return (boolean) MessageType3.guard(MessageType3.LOCAL_ACTIVATEACCOUNT).getHandler().handle(userId);
    }

    /**
     * 上传日志
     */
    public void asyncUpLoadLog( Map<String, String>  keyValue) {
        // The key-value map is handed on as it is to the log upload handler.
        MessageType3.guard(MessageType3.UP_LOAD_LOG).getHandler().handle(keyValue);
    }

    /**
     * 转移咨询
     */
    public void asynTransferToQueryReq(TransferToQueryBean transferToQueryBean){
        MessageType3.guard(MessageType3.REQ_TRANSFER_TO_QUERY).getHandler().handle(transferToQueryBean);
    }

    /*
    ==================================
               服务器请求
    ==================================
    */

    // 获取本地的早期聊天消息

    public boolean asyncloadEarlyMessage(String args) {
        // The argument is JSON describing which messages to load. If parsing yields null, the
        // method returns false and nothing is dispatched.
        LoadMessage loadMessage = JSON.parseObject(args, LoadMessage.class);
        if (loadMessage == null) {
            return false;
        }
        MessageType3.guard(MessageType3.LOCAL_EARLY_MESSAGE).getHandler().handle(loadMessage);
        return true;
    }

    //    搜索本地聊天消息
    public boolean asyncloadSearchMessages(String conversationUid) {
        // The argument is parsed as JSON into LoadSearchMessage. A null parse result returns false
        // without dispatch.
        LoadSearchMessage loadSearchMessage = JSON.parseObject(conversationUid, LoadSearchMessage.class);
        if (loadSearchMessage == null) {
            return false;
        }
        MessageType3.guard(MessageType3.LOCAL_SEARCH_MESSAGE).getHandler().handle(loadSearchMessage);
        return true;
    }

    /*
    ==================================
               声音
    ==================================
    */

    public void setVoiceMessagePlay(String svrMsgId, int type) {
        // The AudioPlayer is built before the null check. It is dispatched only when svrMsgId is
        // not null, and a null id is dropped without any signal.
        AudioPlayer audio = new AudioPlayer(svrMsgId, type);
        if (svrMsgId != null) {
            MessageType3.guard(MessageType3.LOCAL_SET_MSG_PLAY).getHandler().handle(audio);
        }
    }

    // 从服务器获取早期消息
    public boolean asyncloadEarlyMsgFromSever(String uri) {
        // Same parse-and-guard pattern as asyncloadEarlyMessage, but the payload goes to the
        // server-fetch request type instead of the local one.
        LoadMessage loadMessage = JSON.parseObject(uri, LoadMessage.class);
        if (loadMessage == null) {
            return false;
        }
        MessageType3.REQ_FECTH_FRIEND_MSG_FROM_SEVER.getHandler().handle(loadMessage);
        return true;
    }


    /*
    ==================================
               图片上传
    ==================================
    */

    /**
     * 更新合图片发送失败
     *
     * @param message
     */
    public boolean asyncsendUpdateFileFailMsg(MessageInfo message) {
        // Reports a failed file message. Always returns true once the handler has been called.
        MessageType3.UPDATE_FILE_MSG_FAIL.getHandler().handle(message);
        return true;
    }

    /**
     * Counterpart of asyncsendUpdateFileFailMsg for the file message update type, also returning
     * true in every case.
     */
    public boolean asyncsendUpdateFileMsg(MessageInfo message) {
        MessageType3.UPDATE_FILE_MSG.getHandler().handle(message);
        return true;
    }

}
