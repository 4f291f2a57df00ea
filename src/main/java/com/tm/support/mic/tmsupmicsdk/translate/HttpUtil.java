/*
 * Performs a blocking HTTP GET and reports the outcome through TranslateCallback. buildUrl appends
 * URL-encoded parameters, get opens the connection, and a 200 response body is read and passed to
 * onSuccess. Any other status goes to onError as its number, and the caught exceptions go to
 * onError as "0". The work runs on the calling thread, which on Android must not be the main
 * thread.
 */
package com.tm.support.mic.tmsupmicsdk.translate;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

class HttpUtil {
    protected static final String requestMethod = "GET";
    /**
     * In milliseconds. Only the connect phase is bounded.
     */
    protected static final int connectTimeout = 3000;

    public static void get(String url, Map<String, String> params, TranslateCallback callback) {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null managers select the platform defaults. This context is applied only when the
            // URL opens an HTTPS connection.
            sslContext.init(null, null, null);
            String urlString = buildUrl(url, params);
            System.out.println("URL:" + urlString);
            URL urlObj = new URL(urlString);
            conn = (HttpURLConnection)urlObj.openConnection();
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection)conn).setSSLSocketFactory(sslContext.getSocketFactory());
            }
            conn.setConnectTimeout(connectTimeout);
            conn.setRequestMethod(requestMethod);
            // This call sends the request and blocks until the status line arrives.
            int statusCode = conn.getResponseCode();
            System.out.println("test"  +  statusCode);
            if (statusCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                StringBuilder result = new StringBuilder();
                // readLine strips line terminators, so a body of "a\nb" is delivered as "ab".
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line);
                }
                String resultString = result.toString();
                // Resources are released before the callback runs. The finally block closes them
                // again, which does nothing for already closed streams.
                closeQuietly(bufferedReader);
                closeQuietly(inputStream);
                conn.disconnect();
                callback.onSuccess(resultString);
            } else {
                // For example, a 404 response yields onError("404").
                callback.onError(statusCode +"");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            callback.onError("0");
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError("0");
        } catch (KeyManagementException e) {
            e.printStackTrace();
            callback.onError("0");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            callback.onError("0");
        } finally {
            closeQuietly(bufferedReader);
            closeQuietly(inputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns url unchanged when params is null. Otherwise it appends "?", or "&" when url already
     * has a query, then the key=value pairs. Keys are written as-is and values are encoded. Null
     * values are skipped, and i counts only written pairs, so separators fall only between them.
     * For example, "h/p?x=1" with {q:"a b"} gives "h/p?x=1&q=a+b". An empty map leaves a trailing
     * "?" or "&", and pair order follows the map's iteration order.
     */
    public static String buildUrl(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }

        StringBuilder urlBuilder = new StringBuilder(url);

        if (url.contains("?")) {
            urlBuilder.append("&");
        } else {
            urlBuilder.append("?");
        }

        int i = 0;
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) { // 过滤空的value
                continue;
            }

            if (i != 0) {
                urlBuilder.append('&');
            }
            urlBuilder.append(key);
            urlBuilder.append('=');
            urlBuilder.append(urlEncode(value));

            i++;
        }

        return urlBuilder.toString();
    }

    /**
     * Null is ignored. An IOException on close is printed and not rethrown.
     */
    protected static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Uses form encoding, so spaces become "+" and "&" becomes "%26". Null returns an empty
     * string.
     */
    public static String urlEncode(String value) {
        if (null == value) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }
}
