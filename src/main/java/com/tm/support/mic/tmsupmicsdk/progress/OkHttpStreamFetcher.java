/*
 * Glide data fetcher that downloads a URL with OkHttp and reports progress to an Android Handler.
 * loadData builds a new client on each call and adds an interceptor built around a
 * FetcherProgressListener that reads the handler field. It then runs the request synchronously on
 * the calling thread. The byte stream of a successful body goes to Glide's callback and stays in
 * stream until cleanup closes it and cancels the call. Call setCallback before a load that can
 * fail, because the failure path calls that callback.
 */
package com.tm.support.mic.tmsupmicsdk.progress;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private String url;
    private InputStream stream;
    private boolean cancelled;
    /**
     * This field is package-private so FetcherProgressListener can post progress messages to it.
     * When it is null, progress is dropped.
     */
    Handler handler;
    private Call call;
    private FetchCallback callback;

    public OkHttpStreamFetcher( String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    private ProgressListener createProgressListener() {
        return new FetcherProgressListener(this);

    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return null;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
                stream = null;
            } catch ( IOException e ) {
                stream = null;
            }
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void cancel() {
        // This only sets a flag, which loadData checks after execute() returns. A running request
        // still finishes; its body is then closed and no callback fires.
        this.cancelled = true;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return null;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request request = new Request.Builder()
                .url(this.url)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.interceptors().add(new ProgressInterceptor(createProgressListener()));
        try {
            this.call = okHttpClient.newCall(request);
            Response response = this.call.execute();
            // we're done here!
            if (cancelled) {
                response.body().close();
                return;
            }
            if (!response.isSuccessful()) {
                response.body().close();
                // The catch below handles this throw, so HTTP error codes take the same path as
                // network errors.
                throw new IOException("Unexpected code " + response);
            }
            this.stream = response.body().byteStream();
            callback.onDataReady(this.stream);
        } catch ( IOException e ) {
            callback.onLoadFailed(e);
            this.callback.onComplete(false);
            e.printStackTrace();
        }
    }


    public void setCallback(FetchCallback callback) {
        this.callback = callback;
    }

    public interface FetchCallback {
        void onComplete(boolean softError);
    }

}
