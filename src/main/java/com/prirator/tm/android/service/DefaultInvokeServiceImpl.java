/*
 * Binder stub for BizInvokeService whose calls act on shared, mostly static, state rather than on
 * local fields. Most calls forward their argument unchanged to a MessageType2 handler. Others set
 * AppHolder.urlIndex, read session or config values, or pass the callback to
 * MTCoreService.configure. A few return without any effect.
 */
package com.prirator.tm.android.service;

import android.os.RemoteException;

import app.bizcallback.AppConfig;
import app.bizcallback.BizInvokeService;
import app.bizcallback.IBizInvokeCallback;
import app.session.AppHolder;
import app.bizcallback.util.LogMessage;
import app.bizcallback.util.LogMessage.Action;
import app.bizcallback.util.LogMessage.Module;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.TimeUtils;

import com.prirator.tm.android.service.pojo.bean.ReqGetServiceData;

public class DefaultInvokeServiceImpl extends BizInvokeService.Stub {

    private static final java.lang.Void NULL_VALUE = null;
    private MTCoreService service;

    public DefaultInvokeServiceImpl(MTCoreService service) {
        this.service = service;
    }

    /**
     * Returns without any effect, as do login and disconnect.
     */
    @Override
    public void sendText(String text) throws RemoteException {
    }

    @Override
    public void login(String text) throws RemoteException {
    }

    @Override
    public void disconnect() throws RemoteException {
    }

    @Override
    public void registerCallback(String confFile, IBizInvokeCallback callback) throws RemoteException {
        // With a null path configure is never called, so the callback passed with it is dropped
        // and only a log line remains.
        if (confFile == null) {
            Logger2.log("DefaultInvokeServiceImpl", "confFile is null ----------");
        } else {
            service.configure(confFile, callback);
        }
    }

    @Override
    public void newRecMsg(String appKey) throws RemoteException {
        MessageType2.REQ_ROBOT_MESSAGE.getHandler().process(appKey);
    }

    @Override
    public void closeSession(String appKey) throws RemoteException {
        MessageType2.REQ_CLOSE_SESSION.getHandler().process(appKey);
    }

    @Override
    public void transferToManual(int type) throws RemoteException {
        // The int is boxed and passed as the handler's argument.
        MessageType2.REQ_TURN_TO_MANUAL_SERVICE.getHandler().process(type);
    }

    @Override
    public void logout() {
        // Sets the shared urlIndex to 1, while stop sets it to 0; neither call touches the
        // connection.
        AppHolder.urlIndex = 1;
    }

    @Override
    public void connect() throws RemoteException {
        // Only logs the RECONNECT command; no connection is opened here.
        Logger2.log(DefaultInvokeServiceImpl.class.getSimpleName(),
                LogMessage.format(Module.SERVICE,
                        Action.INVOKE,
                        "operation:%s", ServiceCommand.RECONNECT));
    }

    @Override
    public void closeConnection() throws RemoteException {
        AppHolder.getService().close();
    }

    @Override
    public long getServerTime() throws RemoteException {
        // Returns TimeUtils.now() instead of querying the server.
        return TimeUtils.now();
    }

    @Override
    public String getVersion() throws RemoteException {
        // The version string is whatever AppConfig.getPicTag() returns.
        return AppConfig.getPicTag();
    }

    @Override
    public String getUserInfo() throws RemoteException {
        // Returns the current session id from AppHolder, not a user record.
        return AppHolder.sessionInfo.getSessionId();
    }

    @Override
    public void msgFaqPush(String param) throws RemoteException {
        MessageType2.MSG_FAQ_PUSH.getHandler().process(param);
    }

    @Override
    public void newMsg(String param) throws RemoteException {
        Logger2.log("-----------------newTextMsg:新消息", param);
        // The raw parameter is logged before the chat handler runs.
        MessageType2.MSG_CHAT.getHandler().process(param);
    }

    @Override
    public void stop() {
        AppHolder.urlIndex = 0;
    }

    @Override
    public void transferToManualByPager(String clientId) throws RemoteException {
        // The client id goes to the REQ_REENTRY handler, the same type ServiceCommand.REQ_REENTRY
        // names.
        MessageType2.REQ_REENTRY.getHandler().process(clientId);
    }

    @Override
    public void getPrivateUserInfo(String type, String code, String bizLine, String page, String email)
            throws RemoteException {
        Logger2.log("-----------------获取用户信息：传入的参数是：", type);
        // The fields are written to the shared ReqGetServiceData singleton before the handler
        // runs, so the REQ_GET_USERINFO handler can read them; type itself goes only to the
        // handler, and code is stored as the extra field.
        ReqGetServiceData.getInstance().setExtra(code);
        ReqGetServiceData.getInstance().setBizTypeId(bizLine);  //业务线类型
        ReqGetServiceData.getInstance().setPage(page);          //页面标题
        ReqGetServiceData.getInstance().setServiceEmail(email); //热线邮箱
        // When the international start flag is off, setLocale is not called, so the singleton
        // keeps whatever locale an earlier call left in it.
        if (AppConfig.isInternationalStart()) {
            ReqGetServiceData.getInstance().setLocale("en");
        }
        MessageType2.REQ_GET_USERINFO.getHandler()
                .process(type);
    }
}
