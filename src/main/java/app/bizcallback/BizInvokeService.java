/*
 * Defines a binder contract for chat commands sent across processes: login and logout, connecting
 * and disconnecting, sending text, session and manual-transfer requests, and three queries that
 * return a value. On the calling side, Proxy writes the interface token and each argument into a
 * Parcel in a fixed order and sends it through the remote binder with a numeric code. On the
 * serving side, Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation and writes a no-exception marker plus any result. The codes and the argument
 * order form the wire format, so both processes must be built from this same definition.
 */
package app.bizcallback;

/**
 * Calls of the chat client into the customer-service core (process :chat_core).
 * The binder interface as the aidl tool writes it: Stub on the serving side, Proxy on the calling side.
 */
public interface BizInvokeService extends android.os.IInterface {

    /**
     * The serving side subclasses Stub and supplies the eighteen methods. Transactions from
     * another process reach onTransact on a binder pool thread, so implementations run off the
     * main thread and may be entered by several calls at once.
     */
    abstract class Stub extends android.os.Binder implements app.bizcallback.BizInvokeService {
        /**
         * Every Proxy call writes this token first and every case below checks it; it is also the
         * answer to INTERFACE_TRANSACTION. Both processes must use the identical string.
         */
        private static final java.lang.String DESCRIPTOR = "app.bizcallback.BizInvokeService";

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
            // finds it when the binder is used inside its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw binder into this interface. A null binder gives null, so callers must check
         * the result before use.
         */
        public static app.bizcallback.BizInvokeService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process case: the Stub itself is returned. Calls then become direct Java calls
            // on the caller's thread, with no parceling and no RemoteException.
            if (iin instanceof app.bizcallback.BizInvokeService) {
                return (app.bizcallback.BizInvokeService) iin;
            }
            // Cross-process case: every method call is marshalled by a new Proxy and sent through
            // transact.
            return new app.bizcallback.BizInvokeService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query; no token is checked because this code
                // carries none.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendText: {
                    // Every case starts by checking the token the Proxy wrote. A mismatched
                    // descriptor throws here, before any argument is read or any method runs.
                    data.enforceInterface(DESCRIPTOR);
                    String _text = data.readString();
                    this.sendText(_text);
                    // writeNoException writes the marker that the Proxy's readException consumes.
                    // Void calls write nothing after it.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_login: {
                    data.enforceInterface(DESCRIPTOR);
                    String _text = data.readString();
                    this.login(_text);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    String _confFile = data.readString();
                    // The callback arrives as a raw binder and is rebuilt through the callback
                    // interface's asInterface. That gives a Proxy when it came from another
                    // process, or null when the caller sent none, so registerCallback can receive
                    // null.
                    app.bizcallback.IBizInvokeCallback _callback = app.bizcallback.IBizInvokeCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_confFile, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_newRecMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _appKey = data.readString();
                    this.newRecMsg(_appKey);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeSession: {
                    data.enforceInterface(DESCRIPTOR);
                    String _appKey = data.readString();
                    this.closeSession(_appKey);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_transferToManual: {
                    data.enforceInterface(DESCRIPTOR);
                    // The only argument in this interface sent as an int; this readInt must mirror
                    // the Proxy's writeInt.
                    int _type = data.readInt();
                    this.transferToManual(_type);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_logout: {
                    data.enforceInterface(DESCRIPTOR);
                    this.logout();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connect: {
                    data.enforceInterface(DESCRIPTOR);
                    this.connect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeConnection: {
                    data.enforceInterface(DESCRIPTOR);
                    this.closeConnection();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getServerTime: {
                    data.enforceInterface(DESCRIPTOR);
                    // Value-returning cases write the result after the no-exception marker, which
                    // is the order in which the Proxy reads it back.
                    long _result = this.getServerTime();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getUserInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_msgFaqPush: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.msgFaqPush(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_newMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _param = data.readString();
                    this.newMsg(_param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_transferToManualByPager: {
                    data.enforceInterface(DESCRIPTOR);
                    String _clientId = data.readString();
                    this.transferToManualByPager(_clientId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPrivateUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The five strings are read in exactly the order the Proxy writes them. The
                    // parcel carries no field names, so swapping two reads or two writes would
                    // silently swap values.
                    String _type = data.readString();
                    String _code = data.readString();
                    String _bizLine = data.readString();
                    String _page = data.readString();
                    String _email = data.readString();
                    this.getPrivateUserInfo(_type, _code, _bizLine, _page, _email);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact, which serves the framework's own
            // codes and returns false for any other.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used on the calling side when the binder belongs to another process; each method becomes
         * one transaction on mRemote.
         */
        private static class Proxy implements app.bizcallback.BizInvokeService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                // The peer's binder: every method sends through it, and asBinder hands it out
                // unchanged.
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendText(String text) throws android.os.RemoteException {
                // Parcels come from a shared pool and go back to it in the finally block, even
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token goes first so that the Stub's enforceInterface can check it before
                    // reading text.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    // Flags 0 make this a two-way call: the calling thread blocks until the
                    // serving method has returned and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_sendText, _data, _reply, 0);
                    // Rethrows an exception the serving side reported in the reply; on success it
                    // only consumes the marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void login(String text) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as sendText, one string after the token; only the code tells the
                    // two apart, so their codes must stay distinct.
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnect() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No argument: the parcel holds only the token.
                    mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(String confFile, app.bizcallback.IBizInvokeCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // confFile is written before the binder, matching the read order in
                    // onTransact.
                    _data.writeString(confFile);
                    // A null callback is sent as a null binder and arrives as null on the serving
                    // side.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void newRecMsg(String appKey) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // newRecMsg and closeSession carry the same single appKey string; only their
                    // codes, 4 and 5 above FIRST_CALL_TRANSACTION, differ.
                    _data.writeString(appKey);
                    mRemote.transact(Stub.TRANSACTION_newRecMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void closeSession(String appKey) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appKey);
                    mRemote.transact(Stub.TRANSACTION_closeSession, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void transferToManual(int type) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a 32-bit int; the serving side reads it with readInt.
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_transferToManual, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logout() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connect() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void closeConnection() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_closeConnection, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getServerTime() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getServerTime, _data, _reply, 0);
                    _reply.readException();
                    // The result is read only after readException, because the server wrote it
                    // after the marker.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned after the finally block has recycled both parcels, since the long was
                // already read out.
                return _result;
            }

            @Override
            public String getVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
                    _reply.readException();
                    // readString gives null when the server returned a null string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getUserInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getUserInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void msgFaqPush(String param) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // msgFaqPush and newMsg also exist on IBizInvokeCallback with the same string
                    // argument but other codes. Codes are interpreted only within the interface
                    // whose token leads the parcel.
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_msgFaqPush, _data, _reply, 0);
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
                    mRemote.transact(Stub.TRANSACTION_newMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void transferToManualByPager(String clientId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    // clientId is the single string in this parcel; as with every call here,
                    // nothing comes back beyond the marker.
                    mRemote.transact(Stub.TRANSACTION_transferToManualByPager, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getPrivateUserInfo(String type, String code, String bizLine, String page, String email) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    _data.writeString(code);
                    _data.writeString(bizLine);
                    _data.writeString(page);
                    // email is written last and read last on the serving side.
                    _data.writeString(email);
                    mRemote.transact(Stub.TRANSACTION_getPrivateUserInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so sendText travels as code 1 and getPrivateUserInfo as 18.
         * Stub and Proxy share these constants. Inserting or reordering an entry renumbers the
         * ones after it and breaks a peer built from the older numbering.
         */
        static final int TRANSACTION_sendText = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_login = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_disconnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_newRecMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_closeSession = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_transferToManual = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_logout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_closeConnection = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getServerTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getUserInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_msgFaqPush = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_newMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_transferToManualByPager = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getPrivateUserInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    }

    void sendText(String text) throws android.os.RemoteException;

    void login(String text) throws android.os.RemoteException;

    void disconnect() throws android.os.RemoteException;

    /**
     * Sends the file name and the callback in one transaction; the callback may arrive as null.
     */
    void registerCallback(String confFile, app.bizcallback.IBizInvokeCallback callback) throws android.os.RemoteException;

    void newRecMsg(String appKey) throws android.os.RemoteException;

    void closeSession(String appKey) throws android.os.RemoteException;

    void transferToManual(int type) throws android.os.RemoteException;

    void logout() throws android.os.RemoteException;

    void connect() throws android.os.RemoteException;

    void closeConnection() throws android.os.RemoteException;

    /**
     * The only method returning a long; its value rides in the reply after the marker.
     */
    long getServerTime() throws android.os.RemoteException;

    String getVersion() throws android.os.RemoteException;

    String getUserInfo() throws android.os.RemoteException;

    void msgFaqPush(String param) throws android.os.RemoteException;

    void newMsg(String param) throws android.os.RemoteException;

    void stop() throws android.os.RemoteException;

    void transferToManualByPager(String clientId) throws android.os.RemoteException;

    /**
     * Sends five strings and returns nothing.
     */
    void getPrivateUserInfo(String type, String code, String bizLine, String page, String email) throws android.os.RemoteException;

}
