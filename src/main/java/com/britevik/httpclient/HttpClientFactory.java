/*
 * Keeps one OkHttpClient for every Retrofit instance, built on first use with the shared cookie
 * store, 20-second timeouts and the configured interceptors. Builder wraps it in a Retrofit for a
 * given address, and a positive timeout gets a derived client. reset drops the shared client so
 * the next build picks up newly added interceptors. Retrofit callbacks run on the main thread
 * through HttpCallHelper.MAIN.
 */
package com.britevik.httpclient;

import com.britevik.httpclient.cookie.CookiesManager;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the clients of the API classes: the server address from the app's properties (or the one
 * given), the session cookies, the configured interceptors and a timeout in seconds.
 */
public class HttpClientFactory {

    private static final int DEFAULT_TIMEOUT = 20;

    private static OkHttpClient shared;

    /**
     * Synchronized so two threads asking at the same time cannot each build a client.
     */
    static synchronized OkHttpClient sharedClient() {
        if (shared == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cookieJar(CookiesManager.getInstance())
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            // The interceptor list is read only when the client is built. Later additions take
            // effect after reset, which addInterceptors calls.
            for (Interceptor interceptor : MicHttpClientConfig.getInstance().getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            shared = builder.build();
        }
        return shared;
    }

    static synchronized void reset() {
        // Retrofit instances already built keep the client they were given.
        shared = null;
    }

    public static class Builder {
        private String baseUrl;
        private int timeout;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            return baseUrl(baseUrl);
        }

        public Builder timeout(int seconds) {
            this.timeout = seconds;
            return this;
        }

        public Builder setTimeout(int seconds) {
            return timeout(seconds);
        }

        public Retrofit build() {
            // If neither this builder nor the config has an address, url is null and endsWith
            // throws NullPointerException.
            String url = baseUrl != null ? baseUrl : MicHttpClientConfig.getInstance().getBaseUrl();
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            OkHttpClient client = sharedClient();
            // A timeout of 0 or less keeps the shared client's 20 seconds. newBuilder keeps the
            // shared client's cookie jar, interceptors and connection pool, and only the timeouts
            // differ.
            if (timeout > 0) {
                client = client.newBuilder()
                        .connectTimeout(timeout, TimeUnit.SECONDS)
                        .readTimeout(timeout, TimeUnit.SECONDS)
                        .writeTimeout(timeout, TimeUnit.SECONDS)
                        .build();
            }
            return new Retrofit.Builder().baseUrl(url).client(client).callbackExecutor(HttpCallHelper.MAIN).build();
        }
    }
}
