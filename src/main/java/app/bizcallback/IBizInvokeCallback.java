/*
 * Defines the binder contract for notifications that flow the other way from BizInvokeService:
 * connection state, session events, incoming messages and send results are pushed to whoever
 * implements the Stub. An implementation reaches the other process through
 * BizInvokeService.registerCallback, which writes its binder into the parcel; the receiving side
 * rebuilds it with asInterface and gets a Proxy. Each Proxy method writes the token and its string
 * or int arguments, sends a two-way transaction and checks for a reported exception.
 * Stub.onTransact reads the arguments back in the same order and calls the implementation. No
 * method returns a value, yet every call still waits for the reply.
 */
package app.bizcallback;

/**
 * Calls of the customer-service core back into the chat client.
 * The binder interface as the aidl tool writes it: Stub on the serving side, Proxy on the calling side.
 */
public interface IBizInvokeCallback extends android.os.IInterface {

    /**
     * Subclassed by the side that wants the notifications; passing an instance to registerCallback
     * is what links it to the sender. Incoming calls run on binder pool threads of the receiving
     * process.
     */
    abstract class Stub extends android.os.Binder implements app.bizcallback.IBizInvokeCallback {
        /**
         * Different from BizInvokeService's token, so a parcel built for one interface fails
         * enforceInterface on the other even when the codes coincide.
         */
        private static final java.lang.String DESCRIPTOR = "app.bizcallback.IBizInvokeCallback";

        public Stub() {
            // Lets queryLocalInterface return this object, so a callback used inside its own
            // process is called directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * This is what BizInvokeService.Stub calls while handling registerCallback. A null binder
         * gives null.
         */
        public static app.bizcallback.IBizInvokeCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process case: the object is returned as is, and notifications run synchronously
            // on the sender's thread.
            if (iin instanceof app.bizcallback.IBizInvokeCallback) {
                return (app.bizcallback.IBizInvokeCallback) iin;
            }
            // Cross-process case: a Proxy sends each notification as a transaction to the
            // receiving process.
            return new app.bizcallback.IBizInvokeCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Dispatches on the code alone, after the shared token check; the 27 codes are listed
            // below the Proxy.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Descriptor query from the framework; carries no token and no arguments.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_privateConfigurationComplete: {
                    // Parameterless notifications such as this one read nothing after the token,
                    // so an extra value in the parcel is simply ignored.
                    data.enforceInterface(DESCRIPTOR);
                    this.privateConfigurationComplete();
                    // Only the marker goes back; the Proxy's readException reads it and returns.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_privateConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    this.privateConnected();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_privateDisconnected: {
                    data.enforceInterface(DESCRIPTOR);
                    this.privateDisconnected();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_privateKickout: {
                    data.enforceInterface(DESCRIPTOR);
                    // The kick-out reason arrives as a single string, null when the sender passed
                    // null.
                    String _reason = data.readString();
                    this.privateKickout(_reason);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_privateNetworkChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // The network type arrives as free text; nothing here converts it into
                    // AppConfig.NetworkType.
                    String _typeName = data.readString();
                    this.privateNetworkChanged(_typeName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_privateOperationTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    String _cmd = data.readString();
                    // errtxt is read second, after cmd, which is the order the Proxy writes them.
                    String _errtxt = data.readString();
                    this.privateOperationTimeout(_cmd, _errtxt);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_privateReconnecting: {
                    data.enforceInterface(DESCRIPTOR);
                    this.privateReconnecting();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendSessionId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.sendSessionId(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUserId: {
                    data.enforceInterface(DESCRIPTOR);
                    // Despite the method's name, a string travels from sender to implementation
                    // and nothing but the marker is written back.
                    String _userId = data.readString();
                    this.getUserId(_userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_newService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    // newService, waitService and noService share the same one-string layout; only
                    // codes 9, 10 and 11 above FIRST_CALL_TRANSACTION tell them apart.
                    this.newService(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_waitService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.waitService(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_noService: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.noService(_param);
                    reply.writeNoException();
                    return true;
                }
                // Code 12 here, while newMsg in BizInvokeService is 14; the two never clash
                // because each Stub accepts only its own token.
                case TRANSACTION_newMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.newMsg(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sessionClose: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    // The second string is the reason, read after param.
                    String _reason = data.readString();
                    this.sessionClose(_param, _reason);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_faPushSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.faPushSetting(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_serverOutline: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.serverOutline(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMsgResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    // Layout is string, int, string. The readInt must stay between the two
                    // readString calls, or the int would be read from string bytes and every later
                    // field would shift.
                    int _code = data.readInt();
                    String _message = data.readString();
                    this.sendMsgResult(_param, _code, _message);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sessionTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    // One appKey string, the same shape as BizInvokeService.closeSession but
                    // flowing the other way.
                    String _appKey = data.readString();
                    this.sessionTimeout(_appKey);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sessionWarn: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.sessionWarn(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sessionHistory: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.sessionHistory(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sessionChangeSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.sessionChangeSuccess(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_syncRes: {
                    data.enforceInterface(DESCRIPTOR);
                    // No payload: the call itself is the whole notification.
                    this.syncRes();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqEval: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.reqEval(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_turnToManual: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.turnToManual(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_receiptNty: {
                    data.enforceInterface(DESCRIPTOR);
                    // Another parameterless notification; only the token is checked.
                    this.receiptNty();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_robotMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.robotMsg(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_msgFaqPush: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.msgFaqPush(_param);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which returns false for codes outside the
            // framework's own.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used by the notifying side when the callback lives in another process; each method
         * becomes one transaction on mRemote.
         */
        private static class Proxy implements app.bizcallback.IBizInvokeCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Hands out the peer's binder itself, so writing it into another parcel refers to
                // the same remote callback object.
                return mRemote;
            }

            @Override
            public void privateConfigurationComplete() throws android.os.RemoteException {
                // Both parcels come from the shared pool; the finally block returns them even when
                // the remote process has died and transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call two-way: the sending thread blocks until the receiving
                    // implementation returns, so a slow handler also holds up the sender.
                    mRemote.transact(Stub.TRANSACTION_privateConfigurationComplete, _data, _reply, 0);
                    // An exception written by the receiving side is rethrown here on the sending
                    // thread; DeadObjectException surfaces from transact itself if the receiving
                    // process is gone.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void privateConnected() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_privateConnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void privateDisconnected() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_privateDisconnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void privateKickout(String reason) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // reason may be null; writeString records null and the Stub reads it back as
                    // null.
                    _data.writeString(reason);
                    mRemote.transact(Stub.TRANSACTION_privateKickout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void privateNetworkChanged(String typeName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(typeName);
                    // FIRST_CALL_TRANSACTION is 1, so this network notification travels as code 5.
                    mRemote.transact(Stub.TRANSACTION_privateNetworkChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void privateOperationTimeout(String cmd, String errtxt) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // cmd is written before errtxt; the Stub reads them in that order.
                    _data.writeString(cmd);
                    _data.writeString(errtxt);
                    mRemote.transact(Stub.TRANSACTION_privateOperationTimeout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void privateReconnecting() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_privateReconnecting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendSessionId(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_sendSessionId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getUserId(String userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // userId is the only payload; the reply carries no value back.
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_getUserId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void newService(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_newService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void waitService(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_waitService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void noService(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_noService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void newMsg(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    // Written under the callback interface's token, so the code here means newMsg
                    // of this interface and not of BizInvokeService.
                    mRemote.transact(Stub.TRANSACTION_newMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sessionClose(String param, String reason) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    // reason follows param; the two must stay in this order on both sides.
                    _data.writeString(reason);
                    mRemote.transact(Stub.TRANSACTION_sessionClose, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void faPushSetting(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_faPushSetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void serverOutline(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_serverOutline, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendMsgResult(String param, int code, String message) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    // The int sits between the two strings, mirroring the three reads in
                    // onTransact.
                    _data.writeInt(code);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_sendMsgResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sessionTimeout(String appKey) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A single appKey string; session timeout travels as code 18.
                    _data.writeString(appKey);
                    mRemote.transact(Stub.TRANSACTION_sessionTimeout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sessionWarn(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_sessionWarn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sessionHistory(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_sessionHistory, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sessionChangeSuccess(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_sessionChangeSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void syncRes() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Token only; syncRes carries no payload.
                    mRemote.transact(Stub.TRANSACTION_syncRes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqEval(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_reqEval, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void turnToManual(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_turnToManual, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void receiptNty() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Token only, code 25; the receiving side learns nothing beyond the fact of
                    // the call.
                    mRemote.transact(Stub.TRANSACTION_receiptNty, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void robotMsg(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_robotMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void msgFaqPush(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    // msgFaqPush goes as code 27 here, while the same-named call on
                    // BizInvokeService uses code 14.
                    mRemote.transact(Stub.TRANSACTION_msgFaqPush, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * Numbered from FIRST_CALL_TRANSACTION, which is 1, in declaration order:
         * privateConfigurationComplete is 1 and msgFaqPush is 27. Stub and Proxy share these
         * constants, so changing the order renumbers every later notification for any peer built
         * separately.
         */
        static final int TRANSACTION_privateConfigurationComplete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_privateConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_privateDisconnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_privateKickout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_privateNetworkChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_privateOperationTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_privateReconnecting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_sendSessionId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getUserId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_newService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_waitService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_noService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_newMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_sessionClose = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_faPushSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_serverOutline = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_sendMsgResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_sessionTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_sessionWarn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_sessionHistory = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_sessionChangeSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_syncRes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_reqEval = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_turnToManual = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_receiptNty = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_robotMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_msgFaqPush = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    }

    void privateConfigurationComplete() throws android.os.RemoteException;

    void privateConnected() throws android.os.RemoteException;

    void privateDisconnected() throws android.os.RemoteException;

    /**
     * The reason string may be null.
     */
    void privateKickout(String reason) throws android.os.RemoteException;

    void privateNetworkChanged(String typeName) throws android.os.RemoteException;

    /**
     * Two strings, cmd first, then the error text.
     */
    void privateOperationTimeout(String cmd, String errtxt) throws android.os.RemoteException;

    void privateReconnecting() throws android.os.RemoteException;

    void sendSessionId(String param) throws android.os.RemoteException;

    void getUserId(String userId) throws android.os.RemoteException;

    void newService(String param) throws android.os.RemoteException;

    void waitService(String param) throws android.os.RemoteException;

    void noService(String param) throws android.os.RemoteException;

    void newMsg(String param) throws android.os.RemoteException;

    /**
     * Two strings: the session parameter first, then the reason.
     */
    void sessionClose(String param, String reason) throws android.os.RemoteException;

    void faPushSetting(String param) throws android.os.RemoteException;

    void serverOutline(String param) throws android.os.RemoteException;

    /**
     * The only callback with an int argument, placed between the two strings.
     */
    void sendMsgResult(String param, int code, String message) throws android.os.RemoteException;

    void sessionTimeout(String appKey) throws android.os.RemoteException;

    void sessionWarn(String param) throws android.os.RemoteException;

    void sessionHistory(String param) throws android.os.RemoteException;

    void sessionChangeSuccess(String param) throws android.os.RemoteException;

    /**
     * Parameterless: the call itself is the signal.
     */
    void syncRes() throws android.os.RemoteException;

    void reqEval(String param) throws android.os.RemoteException;

    void turnToManual(String param) throws android.os.RemoteException;

    void receiptNty() throws android.os.RemoteException;

    void robotMsg(String param) throws android.os.RemoteException;

    /**
     * Same name and argument as BizInvokeService.msgFaqPush, but a separate method on a separate
     * interface, with its own code.
     */
    void msgFaqPush(String param) throws android.os.RemoteException;

}
