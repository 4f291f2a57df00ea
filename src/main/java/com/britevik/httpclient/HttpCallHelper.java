package com.britevik.httpclient;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.britevik.httpclient.modle.BaseResponse;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a call of an API class, reads its answer as the given class and hands it to the callback on
 * the main thread by its code. An answer telling that the session has expired makes the app's
 * auto-login handler log in again; the call is then sent once more (or fails when the login does).
 * A locked, kicked-out, wrong or unbound account also goes to AccountAnomalyReceiver.
 */
public class HttpCallHelper {

    static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /** Calls waiting for the auto-login to finish. */
    private static final List<Waiting> waiting = new ArrayList<>();
    /** The login call that the auto-login handler sent, while it runs. */
    private static Call<?> loginCall;
    private static boolean capturingLogin;

    public static <T> void execute(Call<T> call, HttpCallback callback, Class<?> responseClass) {
        send(call, callback, responseClass, false);
    }

    public static <T> void enqueue(Call<T> call, HttpCallback callback, Class<?> responseClass) {
        send(call, callback, responseClass, false);
    }

    public static <T> void doCall(Call<T> call, HttpCallback callback, Class<?> responseClass) {
        send(call, callback, responseClass, false);
    }

    public static String getString(int resId) {
        return MicHttpClientConfig.getInstance().getContext().getString(resId);
    }

    private static <T> void send(final Call<T> call, final HttpCallback callback, final Class<?> responseClass,
                                 final boolean retried) {
        synchronized (waiting) {
            if (capturingLogin) {
                loginCall = call;
            }
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                Object data = null;
                if (response.isSuccessful() && response.body() instanceof ResponseBody) {
                    try {
                        data = JSON.parseObject(((ResponseBody) response.body()).string(), responseClass);
                    } catch (Exception e) {
                        data = null;
                    }
                }
                if (data == null) {
                    finishLogin(call, false);
                    if (!callback.isDetached()) {
                        callback.onDataReqError(HttpResponseCodeDefine.UNKNOWN.toString(), getString(R.string.request_data_exception));
                    }
                    return;
                }
                String code = HttpResponseCodeDefine.SC_OK.toString();
                String err = null;
                if (data instanceof BaseResponse) {
                    code = String.valueOf(((BaseResponse) data).code);
                    err = ((BaseResponse) data).err;
                }
                dispatch(call, callback, responseClass, retried, code, err, data);
                finishLogin(call, isSuccess(code));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                finishLogin(call, false);
                if (!callback.isDetached()) {
                    callback.onNetworkError(networkMessage(t));
                }
            }
        });
    }

    private static boolean isSuccess(String code) {
        return HttpResponseCodeDefine.getValueByTag(code) == HttpResponseCodeDefine.SC_OK
                || HttpResponseCodeDefine.getValueByTag(code) == HttpResponseCodeDefine.ACCOUNT_SERVER_PAUSE;
    }

    static void dispatch(Call<?> call, HttpCallback callback, Class<?> responseClass, boolean retried,
                         String code, String err, Object data) {
        if (isSuccess(code)) {
            if (!callback.isDetached()) {
                callback.onSuccess(data);
            }
            return;
        }
        HttpResponseCodeDefine define = HttpResponseCodeDefine.getValueByTag(code);
        if (define == HttpResponseCodeDefine.COOKIE_OVERTIME && !retried && call != null
                && MicHttpClientConfig.getInstance().getAutoLoginHandler() != null
                && waitForLogin(new Waiting(call, callback, responseClass, err))) {
            return;
        }
        // An expired session that the auto-login could not restore is left to the login's own callback.
        if (define == HttpResponseCodeDefine.ACCOUNT_LOCK || define == HttpResponseCodeDefine.ACCOUNT_KICK_OUT
                || define == HttpResponseCodeDefine.ACCOUNT_ERROR || define == HttpResponseCodeDefine.ACCOUNT_UNBIND) {
            AccountAnomalyReceiver.send(code, err);
        }
        if (!callback.isDetached()) {
            callback.onFailure(code, err);
        }
    }

    /**
     * Asks the auto-login handler to log in again, unless a login it sent is still running; the
     * call waits for that login. False when no login was sent.
     */
    private static boolean waitForLogin(Waiting call) {
        synchronized (waiting) {
            if (loginCall == null) {
                capturingLogin = true;
                try {
                    MicHttpClientConfig.getInstance().getAutoLoginHandler()
                            .onConnected(HttpResponseCodeDefine.COOKIE_OVERTIME.toString());
                } finally {
                    capturingLogin = false;
                }
            }
            if (loginCall == null) {
                return false;
            }
            waiting.add(call);
            return true;
        }
    }

    /**
     * When the auto-login's call has been answered, the calls waiting for it are sent again, or
     * fail with the expired session when the login failed.
     */
    private static void finishLogin(Call<?> call, boolean loggedIn) {
        List<Waiting> released;
        synchronized (waiting) {
            if (call != loginCall) {
                return;
            }
            loginCall = null;
            released = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Waiting w : released) {
            if (loggedIn) {
                send(w.call.clone(), w.callback, w.responseClass, true);
            } else {
                dispatch(null, w.callback, w.responseClass, true, HttpResponseCodeDefine.COOKIE_OVERTIME.toString(), w.err, null);
            }
        }
    }

    static String networkMessage(Throwable t) {
        HttpException kind = HttpException.fromName(t.getClass().getSimpleName());
        if (kind == HttpException.SocketTimeoutException || kind == HttpException.SocketException) {
            return getString(R.string.request_timeout);
        }
        if (kind == HttpException.InterruptedException) {
            return getString(R.string.request_service_interrupted);
        }
        return getString(R.string.request_no_internet);
    }

    private static class Waiting {
        final Call<?> call;
        final HttpCallback callback;
        final Class<?> responseClass;
        final String err;

        Waiting(Call<?> call, HttpCallback callback, Class<?> responseClass, String err) {
            this.call = call;
            this.callback = callback;
            this.responseClass = responseClass;
            this.err = err;
        }
    }
}
