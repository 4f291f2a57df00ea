package cn.pelmelix.tm;

import android.os.RemoteException;

import android.os.Bundle;

import app.bizcallback.AppConfig.NetworkType;
import app.bizcallback.util.Logger2;
import cn.pelmelix.listener.ToggleListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMFootprintDto;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.utils.BroadcastUtils;
import com.google.gson.Gson;
import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.CoreServiceCallback;
import com.prirator.tm.android.service.ServiceCommand;

import org.greenrobot.eventbus.EventBus;

/**
 * The chat client's end of the core's callback: the session's state goes into the message cache
 * and out as chat events, each message the core delivers (the core's message JSON) into the cache,
 * which shows it on the chat screen, and to the app's message callback. Messages that arrive while
 * the chat screen is not open count as unread.
 */
public class PELMELIXCallback extends CoreServiceCallback {

    /**
     * The app's hook for each message the core delivers.
     */
    public interface MsgCallback {
        void onMsg(String msgJson);
    }

    private static final String TAG = "PELMELIXCallback";
    private static PELMELIXCallback instance;
    private MsgCallback msgCallback;
    private ToggleListener windowCloseCallBack;
    private int unReadMsgCount;
    /** The customer's footprints the robot offers to ask about (the bottom dialog lists them). */
    private TMFootprintDto footprintDto;

    public static synchronized PELMELIXCallback getInstance() {
        if (instance == null) {
            instance = new PELMELIXCallback();
        }
        return instance;
    }

    public void setMsgCallback(MsgCallback msgCallback) {
        this.msgCallback = msgCallback;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public TMFootprintDto getFootprintDto() {
        return footprintDto;
    }

    public void setFootprintDto(TMFootprintDto footprintDto) {
        this.footprintDto = footprintDto;
    }

    public ToggleListener getWindowCloseCallBack() {
        return windowCloseCallBack;
    }

    public void setWindowCloseCallBack(ToggleListener windowCloseCallBack) {
        this.windowCloseCallBack = windowCloseCallBack;
    }

    /**
     * Puts the core's message into the cache, which shows it on an open chat screen. Returns it, or
     * null when the JSON holds none.
     */
    private TMXyzMessage show(String msgJson) {
        Message message = new Gson().fromJson(msgJson, Message.class);
        if (message == null) {
            return null;
        }
        TMXyzMessage xyzMessage = new TMXyzMessage(message);
        TMMessageCacheData cache = TMMessageCacheData.getInstance();
        if (!cache.mChatActExist) {
            unReadMsgCount++;
            // the app shows it outside the chat (its global message handler)
            EventBus.getDefault().post(xyzMessage);
        }
        cache.addXyzMsgToMemoryObserver(xyzMessage);
        return xyzMessage;
    }

    private void post(TMEvent event, Object data) {
        EventBus.getDefault().post(new TMEventBusBean(event, data));
    }

    private void deliver(String msgJson) {
        if (msgCallback != null) {
            msgCallback.onMsg(msgJson);
        }
    }

    @Override
    protected void onNetworkChanged(NetworkType networkType) {
        Logger2.info(TAG, "network " + networkType);
    }

    @Override
    protected void onConfigurationComplete() {
        Logger2.info(TAG, "configuration complete");
    }

    @Override
    protected void onConnected() {
        Logger2.info(TAG, "connected");
    }

    @Override
    protected void onDisconnected() {
        Logger2.info(TAG, "disconnected");
    }

    @Override
    protected void onKickout(String reason) {
        post(TMEvent.KICKOUT, reason);
    }

    @Override
    protected void onOperationTimeout(ServiceCommand cmd, String message) {
        Logger2.warn(TAG, "timeout " + cmd + " " + message);
    }

    @Override
    protected void onReconnecting() {
        Logger2.info(TAG, "reconnecting");
    }

    @Override
    public void sendSessionId(String param) throws RemoteException {
        Logger2.info(TAG, "session " + param);
        TMMessageCacheData.getInstance().sessionId = param;
    }

    @Override
    public void getUserId(String userId) throws RemoteException {
        Logger2.info(TAG, "user " + userId);
        TMMessageCacheData.getInstance().customerId = userId;
    }

    @Override
    public void newService(String param) throws RemoteException {
        TMMessageCacheData.getInstance().mServiceState = TMConstants.SerState.CONNECTED;
        TMMessageCacheData.getInstance().mSessionClose = false;
        Message message = new Gson().fromJson(param, Message.class);
        if (message != null) {
            // the agent's own greeting, shown as a tip once the manual bar is up
            TMConstants.welComeTip = message.getWelcomeTip();
        }
        // the robot's greeting is listed; an agent's is that tip
        if (message != null && message.getEnableRobot()) {
            show(param);
        }
        // A session that starts with the robot answers on the robot bar; an agent on the manual one.
        post(message != null && message.getEnableRobot() ? TMEvent.ROTBOT_CONNET : TMEvent.NEW_SERVICE_MSG, param);
        deliver(param);
    }

    @Override
    public void waitService(String param) throws RemoteException {
        show(param);
        deliver(param);
    }

    @Override
    public void noService(String param) throws RemoteException {
        TMMessageCacheData.getInstance().mServiceState = TMConstants.SerState.NOSERVICE;
        show(param);
        post(TMEvent.NO_SERVICE, param);
        deliver(param);
    }

    @Override
    public void newMsg(String param) throws RemoteException {
        show(param);
        deliver(param);
    }

    @Override
    public void sessionClose(String param, String reason) throws RemoteException {
        TMMessageCacheData.getInstance().mServiceState = TMConstants.SerState.CLOSED;
        TMMessageCacheData.getInstance().mSessionClose = true;
        show(param);
        post(TMEvent.SESSION_CLOSE, param);
        deliver(param);
    }

    @Override
    public void faPushSetting(String param) throws RemoteException {
        Logger2.info(TAG, "faq push setting " + param);
    }

    @Override
    public void serverOutline(String param) throws RemoteException {
        deliver(param);
    }

    @Override
    public void sendMsgResult(String param, int code, String message) throws RemoteException {
        Logger2.info(TAG, "sent " + param + " " + code);
        // code 1: the server took the message (message is the uploaded file's address); 0: failed.
        int sendState = code == 1 ? TMXyzMessage.SEND_SUCCESS : TMXyzMessage.SEND_ERROR;
        long clientMsgId;
        try {
            clientMsgId = Long.parseLong(param);
        } catch (NumberFormatException e) {
            return;
        }
        TMMessageCacheData.getInstance().updateSendMsgByClientMsgId(clientMsgId, sendState, message);
        Bundle bundle = new Bundle();
        bundle.putLong("clientMsgId", clientMsgId);
        bundle.putInt("sendStatus", sendState);
        bundle.putString("serverFilePath", message);
        BroadcastUtils.sendPackageBroadcast("cn.xyz.model.TMConstants.Action.SEND_MSG_UPDATE", bundle);
    }

    @Override
    public void sessionTimeout(String appKey) throws RemoteException {
        TMMessageCacheData.getInstance().mServiceState = TMConstants.SerState.TIME_OUT;
        deliver(appKey);
    }

    @Override
    public void sessionWarn(String param) throws RemoteException {
        deliver(param);
    }

    @Override
    public void sessionHistory(String param) throws RemoteException {
        deliver(param);
    }

    @Override
    public void sessionChangeSuccess(String param) throws RemoteException {
        post(TMEvent.SERVICER_REQUIRED_TURN, param);
    }

    @Override
    public void syncRes() throws RemoteException {
    }

    @Override
    public void reqEval(String param) throws RemoteException {
        // The agent asks for an evaluation: its prompt, then the evaluation item (type 10, "50"
        // as the chat screen's own evaluate item), unless one was given.
        TMMessageCacheData cache = TMMessageCacheData.getInstance();
        if (!cache.mHasEvaluated) {
            cache.addXyzMsgToMemoryObserver(new TMXyzMessage(TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE, param));
            cache.addXyzMsgToMemoryObserver(new TMXyzMessage(TMXyzMessage.MSG_TYPE_EVALUATE, "50"));
        }
        deliver(param);
    }

    @Override
    public void turnToManual(String param) throws RemoteException {
        post(TMEvent.TURN_TO_MANUAL_SUCCESS, param);
    }

    @Override
    public void receiptNty() throws RemoteException {
    }

    @Override
    public void robotMsg(String param) throws RemoteException {
        show(param);
        deliver(param);
    }

    @Override
    public void msgFaqPush(String param) throws RemoteException {
        deliver(param);
    }
}
