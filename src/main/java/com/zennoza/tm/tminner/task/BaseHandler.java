/*
 * Gives message handlers a common base. Every MessageHandler callback here does nothing: accepts
 * returns false and handle returns null, so a subclass overrides only the callbacks its protocol
 * needs. The other methods are shortcuts a handler uses while it works on a frame. They reach
 * DBHelper's default instance for each storage service, the TCP manager from MTCoreService for
 * sending, and ExecutorManager for background and delayed work. A request sent with a TimerEntry
 * binds that entry to this handler, so the entry's retries, timeout and receipt come back to the
 * same instance.
 */
package com.zennoza.tm.tminner.task;

import android.content.Context;

import com.zennoza.tm.tminner.connection.TcpConnectionManager;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.greendao.dbImpl.FileInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.GroupFileInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.GroupMessageService;
import com.zennoza.tm.tminner.greendao.dbImpl.OfficialAccountInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.OfficialAccountMsgService;
import com.zennoza.tm.tminner.greendao.dbImpl.OfficialMenuService;
import com.zennoza.tm.tminner.greendao.dbImpl.PersonMessageService;
import com.zennoza.tm.tminner.greendao.dbImpl.WidgetStatusService;
import com.zennoza.tm.tminner.greendao.dbInf.IAccountService;
import com.zennoza.tm.tminner.greendao.dbInf.IConversationService;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendGroupService;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendRelationshipService;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendService;
import com.zennoza.tm.tminner.greendao.dbInf.IGroupDivideService;
import com.zennoza.tm.tminner.greendao.dbInf.IGroupService;
import com.zennoza.tm.tminner.greendao.dbInf.ILastGroupMessageService;
import com.zennoza.tm.tminner.greendao.dbInf.ILastPersonMessageService;
import com.zennoza.tm.tminner.greendao.dbInf.ILastTimestampService;
import com.zennoza.tm.tminner.greendao.dbInf.IOfficalSubMenuService;
import com.zennoza.tm.tminner.greendao.dbInf.ISettingService;
import com.zennoza.tm.tminner.greendao.dbInf.ISystemNotifyService;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.IMidUpdateConversation;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.ExecutorManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Head;

import com.google.protobuf.Message;

import java.util.concurrent.TimeUnit;

public abstract class BaseHandler<INPUT, RETURN> implements MessageHandler<INPUT, RETURN> {
    /**
     * Named after the runtime subclass, so each concrete handler's log lines carry its own class
     * name.
     */
    private final AppLogger logger = new AppLogger(this.getClass().getSimpleName());

    /**
     * Captured once at construction from MTDtManager's default instance, not looked up on each
     * use.
     */
    public IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
    public IMidUpdateConversation midUpdateConversation = MTDtManager.getDefault().getMidUpdateConversation();

    /**
     * Logs a received frame at info level with the full toString of both head and body, so large
     * bodies produce long log entries.
     */
    protected void logHead(Head.TMHeadMessage head, Message body) {
        logger.infoMessage("[recv] head: " + head.toString() + "\n body:\n" + body.toString());
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        // With this default a handler claims no protocol unless its subclass overrides the check.
        return false;
    }

    /**
     * Empty by default, so a frame routed to a handler that does not override this has no effect.
     */
    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {

    }

    /**
     * TimerRetryTask calls this with the registry key while a TimerEntry still has repeats left.
     * It is empty here, so nothing is resent unless a subclass does it.
     */
    @Override
    public void handleKeyed(String key, INPUT param) {

    }

    /**
     * get the conversation list service
     */
    public IConversationService getConversationService() {

        return DBHelper.getDefault().getConversationService();
    }



    /**
     * get the file list service
     */
    protected FileInfoService getFileInfoService() {
        return DBHelper.getDefault().getFilesService();
    }

    /**
     * get the friend list service
     */
    public IFriendService getFriendService() {

        return  DBHelper.getDefault().getFriendDb();
    }

    public IFriendGroupService getFriendGroupService() {
        return  DBHelper.getDefault().getFriendGroupDB();
    }

    public IFriendRelationshipService getFriendRelationshipService() {

        return  DBHelper.getDefault().getFriendRelationshipDB();
    }

    /**
     * Prefers the user id from MTCoreData's self info. When that is null it falls back to the
     * userid stored in the private loginuser preferences, or an empty string if none was stored.
     */
    public String getSelfUserId() {
        if (MTCoreData.getDefault().getSelfInfo() == null) {
            return MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser",Context.MODE_PRIVATE).getString("userid","");
        } else {
            return MTCoreData.getDefault().getSelfInfo().getAccount().getUserId();
        }

    }

    /**
     * get the group list service
     */
    public IGroupService getGroupService() {
        return DBHelper.getDefault().getGroupService();
    }

    protected IGroupDivideService getGroupDivideService() {
        return DBHelper.getDefault().getGroupDivideService();
    }

    /**
     * get the group file list service
     */
    protected GroupFileInfoService getGroupFileInfoService() {
        return DBHelper.getDefault().getGroupFilesService();
    }

    /**
     * get the service of handling the group message
     */
    public GroupMessageService getGroupMessageService() {
        return DBHelper.getDefault().getGroupMessageServic();
    }

    /**
     * get the service of handling the last group message
     */
    public ILastGroupMessageService getLastGroupMessageService() {
        return DBHelper.getDefault().getLastGroupMessageService();
    }

    /**
     * get the service of handing the last person message
     */

    public ILastPersonMessageService getLastPersonMessageService() {
        return DBHelper.getDefault().getLastPersonMessageService();
    }

    /**
     * get the service of handling the last timestamp
     */
    public ILastTimestampService getLastTimestampService() {
        return DBHelper.getDefault().getLastTimestampService();
    }

    /**
     * get the service of handling official account menu
     */
    protected IOfficalSubMenuService getSubMenuService() {
        return DBHelper.getDefault().getSubMenuService();
    }

    /**
     * get official account of information service
     */
    protected OfficialAccountInfoService getOfficialAccountInfoService() {
        return DBHelper.getDefault().getOfficialAccountInfoService();
    }

    /**
     * get the service of official account menu
     */
    protected OfficialMenuService getOfficialMenuService() {
        return DBHelper.getDefault().getOfficialMenuService();
    }

    public OfficialAccountMsgService getOfficialAccountMsgService() {
        return DBHelper.getDefault().getOfficialAccountMsgService();
    }

    /**
     * 获取单聊消息服务
     */
    public PersonMessageService getPersonMessageService() {
        return DBHelper.getDefault().getPersonMessagService();
    }

    /**
     * 系统消息
     */
    protected ISystemNotifyService getSystemNotifyService() {
        return DBHelper.getDefault().getSystemNotifyService();
    }

    protected TcpConnectionManager getTcpService() {
        return MTCoreService.getService().getTcpService();
    }

    public ISettingService getSettingService() {
        return DBHelper.getDefault().getSettingService();
    }

    protected WidgetStatusService getWidgetStatusService(){
        return DBHelper.getDefault().getWidgetStatusService();
    }

    /**
     * 发送请求
     */
    protected int sendRequest(String tmCmd, Message message) {
        // Sends without a TimerEntry and returns the int from the TCP manager's send unchanged.
        return MTCoreService.getService().getTcpService().send(tmCmd, message);
    }

    protected int sendRequest(String tmCmd, Message message, TimerEntry timerEntry) {
        // Binding the entry here makes TimerEntry.getHandler return this instance instead of
        // looking a handler up by name. Retries (handleKeyed), the timeout (onMessage) and the
        // receipt then reach the sender. The caller's entry is changed in place, so one entry
        // should not be passed by two handlers.
        timerEntry.handler = this;
        return MTCoreService.getService().getTcpService()
                .sendWithCallback(tmCmd, message, timerEntry);
    }

    protected void postRunnable(Runnable runnable) {
        // Runs the task through ExecutorManager, not through CmdWorker's RxJava schedulers.
        ExecutorManager.executeScheduled(runnable);
    }

    protected void postDelayed(long time, TimeUnit timeUnit, Runnable runnable) {
        // The arguments come in a different order from ExecutorManager.scheduleDelayed: delay and
        // unit come first here and last there.
        ExecutorManager.scheduleDelayed(runnable, time, timeUnit);
    }

    protected IAccountService getAccountService() {
        return DBHelper.getDefault().getAccountService();
    }


    @Override
    public RETURN handle(INPUT message) {
        // The default result is null. HandlerDispatchConsumer discards whatever handle returns
        // anyway.
        return null;
    }

    /**
     * The receipt of a request, with the param its TimerEntry carried; ReceptDispatchTask calls it
     * after accepts. The default does nothing.
     */
    public void onSuccess(INPUT param) {

    }

    /**
     * TimeoutChecker calls this with the entry's param when the entry's last repeat runs out. It
     * is empty by default, so an unanswered request ends silently unless a subclass overrides it.
     */
    @Override
    public void onMessage(INPUT message) {

    }
}
