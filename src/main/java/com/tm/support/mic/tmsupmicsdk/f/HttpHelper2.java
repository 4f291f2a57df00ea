/*
 * Helpers for building HTTP requests on the shared HttpClientManager client. buildAlarmRequest
 * returns a POST request with a form body and leaves executing it to the caller. get registers the
 * method name and URL with the manager, builds the query URL through buildUrl, and enqueues an
 * asynchronous call whose response goes through a CallbackAdapter wrapping the caller's
 * ResultCallback.
 */
package com.tm.support.mic.tmsupmicsdk.f;

import okhttp3.FormBody;
import okhttp3.Request;

import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.network.HttpClientManager;

/**
 *  HTTP相关
 */
public class HttpHelper2 {

    private static final String TAG = "b";

    private static AppLogger logger = new AppLogger(TAG);

    /**
     * 构建告警通知的请求
     */
    public static Request buildAlarmRequest(String url, String alarmNo, String alarmLevel, String message, String ip) {
        // The logged line joins the raw values without URL encoding, so it can differ from what
        // the form body sends.
        logger.info("url:" + url + "?alarmNo=" + alarmNo + "&alarmLevel=" + alarmLevel + "&message=" + message + "&ip=" + ip);

        // The four fields go into a form-encoded body under fixed names; FormBody does the
        // encoding.
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("alarmNo", alarmNo);
        bodyBuilder.add("alarmLevel", alarmLevel);
        bodyBuilder.add("message", message);
        bodyBuilder.add("ip", ip);

        FormBody body = bodyBuilder.build();

        Request.Builder builder = new Request.Builder();
        return builder.post(body).url(url).build();
    }

    /**
     * HTTP请求
     */
    public static <T> void get(String url, String methodName, ResultCallback<T> callback, Class<T> dataType, QueryParam... params) {
        // 注册本次调用的相关对象
        registerRequest(methodName, url);

        // Registration happens first, so the manager knows the method and URL before the call is
        // queued.
        String reqUrl = buildUrl(url, params);
        // The tag is the base URL, not reqUrl with its query string.
        Request.Builder builder = new Request.Builder().get().url(reqUrl).tag(url).addHeader("User-Agent", "TradeMessenger");
        Request request = builder.build();
        // enqueue returns at once, and the CallbackAdapter receives the response later on an
        // OkHttp thread.
        HttpClientManager.getInstance().getClient().newCall(request).enqueue(new CallbackAdapter<>(callback, dataType, methodName, false));
    }

    public static String buildUrl(String url, QueryParam... params) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // With no params, the URL comes back unchanged, with no trailing "?".
        if (params.length == 0) {
            return sb.toString();
        }
        sb.append("?");
        for (QueryParam param : params) {
            try {
                // Each pair adds "key=value&" with the value URL-encoded as UTF-8, for example
                // ("a","1") and ("b","x y") give "url?a=1&b=x+y&" before trimming.
                sb.append(param.key + "=" + java.net.URLEncoder.encode(String.valueOf(param.value), "UTF-8") + "&");
            } catch (java.io.UnsupportedEncodingException e) {
                // If UTF-8 is unsupported, the raw value is appended without encoding.
                sb.append(param.key + "=" + param.value + "&");
            }
        }
        // Drops the final "&" left by the loop.
        return sb.toString().substring(0, sb.length() - 1);
    }

    private static void registerRequest(String methodName, String url) {
        HttpClientManager.getInstance().addRequest(methodName, url);
    }
}
