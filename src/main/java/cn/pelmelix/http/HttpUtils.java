/*
 * Holds the shared OkHttpClient and the timeout constants, which HttpClient2 also reads. It also
 * has helpers that form-encode Apache name-value pairs into query strings. enqueue adds a
 * User-Agent header and sends the request asynchronously, and openStream fetches synchronously and
 * returns the body stream.
 */
package cn.pelmelix.http;

import cn.pelmelix.utils.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtils {

    public static final int CONNECT_TIMEOUT_SECONDS = 30;
    public static final int WRITE_TIMEOUT_SECONDS = 30;
    public static final int READ_TIMEOUT_SECONDS = 30;

    private static final String CHARSET = "UTF-8";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    public static void enqueue(Request request, Callback callback) {
        // The request is rebuilt because Request is immutable. The callback runs on OkHttp's
        // dispatcher thread.
        Request newRequest = request.newBuilder().addHeader("User-Agent",
                DeviceUtils.getEmptyString()).build();
        CLIENT.newCall(newRequest).enqueue(callback);
    }

    public static String encodeParams(List<BasicNameValuePair> params) {
        // Encodes names and values as UTF-8 form fields, for example [("a","1"),("b","2")] gives
        // "a=1&b=2".
        return URLEncodedUtils.format(params, CHARSET);
    }


    public static String appendParams(String url, List<BasicNameValuePair> params) {
        // "?" is added even for an empty list, so the result is "url?".
        return url + "?" + encodeParams(params);
    }

    public static InputStream openStream(String url) throws IOException {

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // execute blocks the calling thread for up to the 30-second timeouts, so on Android it
        // must not run on the main thread.
        Response response = CLIENT.newCall(request).execute();
        if (!response.isSuccessful()) {
            // Closing the response before throwing releases the connection, since the caller never
            // sees this response.
            response.close();
            throw new IOException("Unexpected HTTP status " + response.code());
        }
        // The caller owns the returned stream, and closing it releases the response.
        return response.body().byteStream();
    }
}
