/*
 * Sends asynchronous GET, POST, PUT and DELETE calls through one OkHttpClient and reports each
 * result to a StringCallback (raw text) or an ObjectCallback (parsed object). Each request method
 * builds a Request, rebuilds it to add a User-Agent header from DeviceUtils, enqueues it, and
 * hands the response to StringResponseCallback or JsonResponseCallback, which parses the body with
 * fastjson into the given class. The GET and DELETE variants that take Params first put them in
 * the URL through buildUrl, while the form variants put them in a FormBody instead. The tagged
 * variants attach a Long tag to the request.
 */
package cn.pelmelix.http;

import android.net.Uri;

import cn.pelmelix.utils.DeviceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import app.bizcallback.util.Logger2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求封装类
 */
public class HttpClient2 {

    private final String TAG = HttpClient2.class.getSimpleName();
    /**
     * Marked volatile so that another thread reading this field without the lock sees the instance
     * only after it is fully built.
     */
    private static volatile HttpClient2 instance;

    /**
     * Each HttpClient2 has its own OkHttpClient, so cancelAll on one instance does not touch calls
     * made by another instance or by HttpUtils.
     */
    private OkHttpClient client;

    public final int maxRequests = 20;

    public final int maxRequestsPerHost = 20;

    public final int maxIdleConnections = 20;

    private final String userAgentHeader = "User-Agent";

    /**
     * The constructor is public, so callers can create clients apart from the shared one from
     * getInstance. Each instance reuses HttpUtils' 30-second connect, write and read timeouts.
     */
    public HttpClient2() {
        client = new OkHttpClient
                .Builder()
                .connectTimeout(HttpUtils.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(HttpUtils.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(HttpUtils.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists. The second
     * check, inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static HttpClient2 getInstance() {
        if (instance == null) {
            synchronized (HttpClient2.class) {
                if (instance == null) {
                    instance = new HttpClient2();
                }
            }
        }
        return instance;
    }

    /**
     * onFailure gets I/O errors, onStatusError gets codes outside 200–299, onErrorBody gets 2xx
     * codes other than 200, and onSuccessful gets 200. All of them run on OkHttp's background
     * thread.
     */
    public interface StringCallback {
        public void onSuccessful(String result);

        public void onStatusError(int stateCode);

        public void onFailure(Request request, IOException exception);

        public void onErrorBody(int httpcode, String body);
    }

    /**
     * Splits results the same way as StringCallback, except that a 200 body is parsed into T
     * before onSuccess. A body that fastjson cannot parse goes to onFailure, wrapped in an
     * IOException.
     */
    public interface ObjectCallback<T> {
        public void onSuccess(T result);

        public void onStatusError(int stateCode);

        public void onFailure(Request request, IOException exception);

        public void onErrorBody(int httpcode, String body);
    }

    /**
     * Adapts OkHttp's Callback to a StringCallback. It is an inner class, so each instance keeps a
     * reference to its HttpClient2.
     */
    class StringResponseCallback implements Callback {

        private StringCallback callback;

        public StringResponseCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException exception) {
            callback.onFailure(call.request(), exception);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // isSuccessful is true for 200 to 299, so only those codes reach the body-reading
            // path.
            if (response.isSuccessful()) {
                int code = response.code();
                ResponseBody body = response.body();
                // string() reads the whole body into memory and closes it, so this path needs no
                // separate close. It can be called only once per response.
                String bodyText = body.string();
                Logger2.info("onResponse：", code+"-------------"+bodyText);
                // For example, a 204 reaches onErrorBody with whatever text the body held, often
                // an empty string.
                if (code != 200) callback.onErrorBody(code, bodyText);
                else callback.onSuccessful(bodyText);
            } else {
                // The body is never read on this path, so closing it here releases the connection.
                // The code is still readable afterwards because the status is held on the
                // Response, not in the body.
                response.close();
                callback.onStatusError(response.code());
            }
        }
    }


    /**
     * type is the class that fastjson builds from a 200 body. One instance serves one call.
     */
    class JsonResponseCallback<T> implements Callback {

        private ObjectCallback<T> objectCallback;
        private Class<T> type;

        public JsonResponseCallback(ObjectCallback<T> objectCallback, Class<T> type) {
            this.objectCallback = objectCallback;
            this.type = type;
        }

        @Override
        public void onFailure(Call call, IOException exception) {
            objectCallback.onFailure(call.request(), exception);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                int code = response.code();
                ResponseBody body = response.body();
                String bodyText = body.string();
                // Any 2xx code other than 200 skips parsing and passes the raw text to
                // onErrorBody.
                if (code == 200) {
                    T result;
                    try {
                        result = JSON.parseObject(bodyText, type);
                    } catch (JSONException e) {
                        // The early return stops onSuccess from running after a parse failure. The
                        // caller sees the parse failure through the same method as a network
                        // error.
                        objectCallback.onFailure(call.request(), new IOException(e));
                        return;
                    }
                    objectCallback.onSuccess(result);
                }
                else objectCallback.onErrorBody(code, bodyText);
            } else {
                response.close();
                objectCallback.onStatusError(response.code());
            }
        }
    }

    /**
     * Params go into the query string through buildUrl, which URL-encodes each value.
     */
    public void getWithParams(String url, StringCallback callback, Param... params) {
        get(buildUrl(url, params), callback);
    }

    /**
     * Params become an application/x-www-form-urlencoded body, and FormBody encodes both names and
     * values. A Param made with the no-argument constructor still has null fields.
     */
    public void postForm(String url, StringCallback callback, Param... params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Param param : params) {
            formBuilder.add(param.name, param.value);
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder().post(requestBody).url(url).build();

        // Request is immutable, so newBuilder copies it with the extra header. Every request
        // method in this class repeats this step.
        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        // enqueue returns at once. The callback later runs on an OkHttp dispatcher thread, not on
        // the caller's thread.
        client.newCall(request)
                .enqueue(new StringResponseCallback(callback));
    }

    /**
     * Same as postForm, but the form body is sent with PUT.
     */
    public void putForm(String url, StringCallback callback, Param... params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Param param : params) {
            formBuilder.add(param.name, param.value);
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder().put(requestBody).url(url).build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new StringResponseCallback(callback));
    }

    public <T> void getWithParamsAs(String url, ObjectCallback<T> callback,
                                    Class<T> type, Param... params) {
        getAs(buildUrl(url, params), callback, type);
    }

    /**
     * Request.Builder.url throws IllegalArgumentException right away if the string is not a valid
     * http or https URL, before anything is enqueued.
     */
    public void get(String url, StringCallback callback) {
        Request request = new Request.Builder().get().url(url).build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new StringResponseCallback(callback));
    }

    /**
     * Builds the same form body as postForm, but the response goes through JsonResponseCallback.
     */
    public <T> void postFormAs(String url, ObjectCallback<T> callback, Class<T> type,
                               Param... params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Param param : params) {
            formBuilder.add(param.name, param.value);
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder().post(requestBody).url(url).build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new JsonResponseCallback<T>(callback, type));
    }

    public <T> void putFormAs(String url, ObjectCallback<T> callback, Class<T> type,
                              Param... params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Param param : params) {
            formBuilder.add(param.name, param.value);
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder().put(requestBody).url(url).build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new JsonResponseCallback<T>(callback, type));
    }

    public <T> void getAs(String url, ObjectCallback<T> callback, Class<T> type) {
        Request request = new Request.Builder().get().url(url).build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new JsonResponseCallback<T>(callback, type));

    }

    /**
     * The long tag is autoboxed to a Long. newBuilder copies tags, so the tag survives the header
     * step and can be read back from call.request().tag().
     */
    public <T> void getWithTagAs(String url, long tag, ObjectCallback<T> callback, Class<T> type) {
        Request request = new Request.Builder().get().url(url).tag(tag).build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new JsonResponseCallback<T>(callback, type));
    }

    public void getWithTag(String url, long tag, StringCallback callback) {
        Request request = new Request.Builder().url(url).get().tag(tag).build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new StringResponseCallback(callback));
    }

    public void getWithParamsAndTag(String url, long tag,
                                    StringCallback callback, Param... params) {
        getWithTag(buildUrl(url, params), tag,callback);
    }

    public <T> void getWithParamsAndTagAs(String url, long tag,
                                          ObjectCallback<T> callback, Class<T> type, Param... params) {
        getWithTagAs(buildUrl(url, params), tag, callback, type);
    }

    /**
     * Sends DELETE with no body, so any params travel only in the query string.
     */
    public void deleteWithParams(String url, StringCallback callback,
                                 Param... params) {
        // Get请求的参数转换
        String newUrl = buildUrl(url, params);

        Request request = new Request.Builder()
                .delete()
                .url(newUrl)
                .build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new StringResponseCallback(callback));
    }

    public <T> void deleteWithParamsAs(String url,
                                       ObjectCallback<T> callback, Class<T> type, Param... params) {
        // Get请求的参数转换
        String newUrl = buildUrl(url, params);

        Request request = new Request.Builder()
                .delete()
                .url(newUrl)
                .build();

        request = request.newBuilder().addHeader(userAgentHeader, DeviceUtils.getEmptyString()).build();

        client.newCall(request)
                .enqueue(new JsonResponseCallback<T>(callback, type));
    }

    /**
     * Cancels every queued and running call on this instance's client. A call whose callback has
     * not yet run gets onFailure with an IOException.
     */
    public void cancelAll(long tag) {
        // 全局取消

        try{
            client.dispatcher().cancelAll();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Name and value pair used for query strings and form bodies. Its fields are package-private
     * and read directly by HttpClient2.
     */
    public static class Param {

        public Param() {

        }

        public Param(String name, String value) {
            this.name = name;
            // A null value is replaced by "", so Uri.encode and FormBody.add never receive a null
            // value from this constructor.
            if(value == null){
                this.value = "";
            } else {

                this.value = value;
            }
        }

        String name;
        String value;
    }

    /**
     * Joins params, each value URL-encoded, e.g. url "u" with ("a","1") and ("b",null) gives "u?a=1&b=".
     */
    private String buildUrl(String url, Param... params) {

        StringBuilder builder = new StringBuilder();
        builder.append(url);
        // With no params the URL is returned unchanged, with no trailing "?".
        if (params.length != 0) {
            builder.append("?");
            for (Param param : params) {
                // Only the value is encoded; the name is appended as it is. Uri.encode turns a
                // space into %20, so ("q","a b") gives "q=a%20b&".
                builder.append(param.name + "=" + Uri.encode(param.value) + "&");
            }
            // Removes the final "&" left by the loop, for example "u?a=1&" becomes "u?a=1".
            return builder.toString().substring(0, builder.length() - 1);
        } else {
            return builder.toString();
        }
    }
}
