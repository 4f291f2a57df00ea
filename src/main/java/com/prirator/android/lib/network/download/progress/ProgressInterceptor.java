/*
 * Network interceptor that lets the request proceed, then swaps the response body for a
 * ProgressResponseBody so that reading it reports progress to the listener.
 */
package com.prirator.android.lib.network.download.progress;

import java.io.IOException;

import com.prirator.android.lib.network.download.ProgressListener;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 进度监控拦截器
 */
public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(final ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Lets callers find, by identity, the interceptor registered for a given listener.
     */
    public ProgressListener getListener() {
        return listener;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Response originalResponse = chain.proceed(chain.request());
        final Response.Builder builder = originalResponse.newBuilder();
        return builder.body(new ProgressResponseBody(originalResponse.body(), listener)).build();

    }
}
