/*
 * Turns maps, lists of name-value pairs and byte arrays into OkHttp form, multipart or
 * query-string requests. Sending is left to HttpUtils.enqueue, so every call here shares
 * HttpUtils' single client and its timeouts. Responses go straight to the caller's raw okhttp3
 * Callback on OkHttp's thread, with no status or body handling in this class.
 */
package cn.pelmelix.http;

import app.bizcallback.util.Logger2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.http.message.BasicNameValuePair;

/**
 * Static helpers that build form, multipart and query-string requests and pass them to
 * HttpUtils.enqueue, which adds a User-Agent header and sends them asynchronously.
 */
public class HttpRequests {

    /**
     * Content type given to the avatar part in postMultipart.
     */
    private static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");

    /**
     * 以表单的方式提交数据
     *
     * @param url
     * @param kv
     * @param callback
     */
    public static void postForm(String url, Map<String, String> kv, Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Fields follow the map's iteration order, so a HashMap gives no fixed field order in the
        // body.
        Set<String> keys = kv.keySet();
        for (String key : keys) {
            formBuilder.add(key, kv.get(key));
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody).build();
        // Request.toString includes the method and the URL, but not the form body.
        Logger2.info("requestPut",request.toString());
        HttpUtils.enqueue(request, callback);
    }

    /**
     * 以表单的方式提交数据
     *
     * @param url
     * @param kv
     * @param callback
     */
    public static void putForm(String url, Map<String, String> kv, Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Set<String> keys = kv.keySet();
        for (String key : keys) {
            formBuilder.add(key, kv.get(key));
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder()
                .url(url)
                .put(requestBody).build();
        Logger2.info("requestPut",request.toString());
        HttpUtils.enqueue(request, callback);
    }

    /**
     * 以表单的方式提交数据
     *
     * @param url
     * @param kv
     * @param callback
     */
    public static void postFormPairs(String url, List<BasicNameValuePair> kv, Callback callback) {

        FormBody.Builder formBuilder = new FormBody.Builder();
        // Pairs are added in list order. A repeated name is kept as a repeated form field.
        for (BasicNameValuePair pair : kv) {
            formBuilder.add(pair.getName(), pair.getValue());
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody).build();
        Logger2.info("requestPut",request.toString());
        HttpUtils.enqueue(request, callback);
    }

    /**
     * 以multipart的方式提交数据
     *
     * @param url
     * @param kv
     * @param avatar
     * @param callback
     */
    public static void postMultipart(String url, Map<String, String> kv, byte[] avatar, Callback callback) {
        // Sets the content type to multipart/form-data. Each map entry becomes a plain text part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Set<String> keys = kv.keySet();
        for (String key : keys) {
            builder.addFormDataPart(key, kv.get(key));
        }
        // The whole avatar byte array is sent as one file part, named avatarImg with the filename
        // avatar.png.
        builder.addFormDataPart("avatarImg", "avatar.png", RequestBody.create(IMAGE_MEDIA_TYPE, avatar));
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        HttpUtils.enqueue(request, callback);
    }

    /**
     * 带参数的Get请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void getWithParams(String url, List<BasicNameValuePair> params, Callback callback) {
        // A null list leaves the URL as given. An empty list still gets "?" appended by
        // appendParams.
        if (params != null)
            url = HttpUtils.appendParams(url, params);
        Logger2.debug("url===", url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        HttpUtils.enqueue(request, callback);
    }

    /**
     * 带参数的delete请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void deleteWithParams(String url, List<BasicNameValuePair> params, Callback callback) {

        // Get请求的参数转换
        String newUrl = HttpUtils.appendParams(url, params);
        // Unlike getWithParams, there is no null check here, so params is always passed to
        // appendParams.
        Logger2.debug("delete url ===", newUrl);
        Request request = new Request.Builder()
                .url(newUrl)
                .delete()
                .build();
        HttpUtils.enqueue(request, callback);
    }
}
