package cn.pelmelix.tm;

import android.os.RemoteException;

import app.bizcallback.AppConfig.NetworkType;
import app.bizcallback.util.Logger2;
import cn.pelmelix.model.TMEventBusBean;
import com.prirator.tm.android.service.CoreServiceCallback;
import com.prirator.tm.android.service.ServiceCommand;

import org.greenrobot.eventbus.EventBus;

/**
 * The chat client's end of the core's callback: state changes go out as chat events, messages to
 * the app's message callback as the core's message JSON.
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

    public static synchronized PELMELIXCallback getInstance() {
        if (instance == null) {
            instance = new PELMELIXCallback();
        }
        return instance;
    }

    public void setMsgCallback(MsgCallback msgCallback) {
        this.msgCallback = msgCallback;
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
    }

    @Override
    public void getUserId(String userId) throws RemoteException {
        Logger2.info(TAG, "user " + userId);
    }

    @Override
    public void newService(String param) throws RemoteException {
        post(TMEvent.NEW_SERVICE_MSG, param);
        deliver(param);
    }

    @Override
    public void waitService(String param) throws RemoteException {
        deliver(param);
    }

    @Override
    public void noService(String param) throws RemoteException {
        post(TMEvent.NO_SERVICE, param);
        deliver(param);
    }

    @Override
    public void newMsg(String param) throws RemoteException {
        deliver(param);
    }

    @Override
    public void sessionClose(String param, String reason) throws RemoteException {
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
    }

    @Override
    public void sessionTimeout(String appKey) throws RemoteException {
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
        deliver(param);
    }

    @Override
    public void msgFaqPush(String param) throws RemoteException {
        deliver(param);
    }
}
