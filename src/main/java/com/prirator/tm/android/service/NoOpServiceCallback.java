/*
 * Callback whose every hook has an empty body, so connection, session, message and configuration
 * events sent to it are dropped without effect. No method throws, even though each one declares
 * RemoteException. Because it does nothing, it can sit wherever a CoreServiceCallback is needed
 * without acting on any event, unlike a null reference.
 */
package com.prirator.tm.android.service;

import android.os.RemoteException;

import app.bizcallback.AppConfig;

/**
 * Final, so it cannot be subclassed to restore behavior for some events.
 */
final class NoOpServiceCallback extends CoreServiceCallback {

    /**
     * The protected lifecycle hooks (connect, reconnecting, disconnect) keep empty bodies as well.
     */
    @Override
    protected void onConnected() throws RemoteException {
    }

    @Override
    protected void onReconnecting() throws RemoteException {
    }

    @Override
    protected void onDisconnected() throws RemoteException {
    }

    @Override
    public void sendSessionId(String param) throws RemoteException {
    }

    @Override
    public void getUserId(String userId) throws RemoteException {
    }

    @Override
    public void newService(String param) throws RemoteException {
    }

    @Override
    public void waitService(String param) throws RemoteException {
    }

    @Override
    public void noService(String param) throws RemoteException {
    }

    @Override
    public void newMsg(String param) throws RemoteException {
    }

    @Override
    public void sessionClose(String param, String reason) throws RemoteException {
    }

    @Override
    public void faPushSetting(String param) throws RemoteException {
    }

    @Override
    public void serverOutline(String param) throws RemoteException {
    }

    /**
     * The result code and message are ignored, so a send failure reported here leaves no trace.
     */
    @Override
    public void sendMsgResult(String param, int code, String message) throws RemoteException {
    }

    @Override
    public void sessionTimeout(String appKey) throws RemoteException {
    }

    @Override
    public void sessionWarn(String param) throws RemoteException {
    }

    @Override
    public void sessionHistory(String param) throws RemoteException {
    }

    @Override
    public void sessionChangeSuccess(String param) throws RemoteException {
    }

    @Override
    public void syncRes() throws RemoteException {
    }

    @Override
    public void reqEval(String param) throws RemoteException {
    }

    @Override
    protected void onConfigurationComplete() throws RemoteException {
    }

    @Override
    public void turnToManual(String param) throws RemoteException {
    }

    @Override
    public void receiptNty() throws RemoteException {
    }

    @Override
    public void robotMsg(String param) throws RemoteException {
    }

    /**
     * A kickout message is dropped, so nothing reacts to the session being ended from elsewhere.
     */
    @Override
    protected void onKickout(String message) throws RemoteException {
    }

    /**
     * Both the timed-out command and its message are ignored.
     */
    @Override
    protected void onOperationTimeout(ServiceCommand command, String message) throws RemoteException {
    }

    /**
     * Network type changes are ignored as well.
     */
    @Override
    protected void onNetworkChanged(AppConfig.NetworkType networkType) throws RemoteException {
    }

    /**
     * FAQ pushes are dropped here, whereas DefaultInvokeServiceImpl.msgFaqPush forwards them to a
     * handler.
     */
    @Override
    public void msgFaqPush(String param) throws RemoteException {
    }
}
