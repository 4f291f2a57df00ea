/*
 * Downloads files over one shared OkHttp client that sends stored cookies with each request.
 * download only records the address, and nothing goes over the network until the Observable from
 * saveTo is subscribed. Subscribing runs a blocking call on the subscribing thread, so callers
 * must subscribe on a background scheduler. When a progress listener is set, every read of the
 * body reports the bytes read so far.
 */
package com.britevik.components.api;

import com.britevik.httpclient.cookie.CookieUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.request.ResponseListener;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The client that downloads attachments and pictures, with the session's cookies:
 * {@code getClient().download(url).withProgress(listener).saveTo(consumer)} is an Observable of the
 * saved file.
 */
public class HttpClientManager {

    private static final HttpClientManager INSTANCE = new HttpClientManager();

    private final Client client = new Client();

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public Client getClient() {
        return client;
    }

    public static class Client {

        /**
         * Connecting may take up to 10 seconds and each single read up to 30. A slow stream
         * therefore fails only when one read stalls that long.
         */
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // Cookies set by download responses are dropped, not stored.
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // Each request carries the cookies CookieUtils holds for its URL.
                        return CookieUtils.getCookies(url);
                    }
                })
                .build();

        /**
         * Returns a new Download on each call, so progress listeners are not shared between
         * downloads.
         */
        public Download download(String url) {
            return new Download(this, url);
        }
    }

    public static class Download {

        final Client client;
        final String url;
        ResponseListener progressListener;

        Download(Client client, String url) {
            this.client = client;
            this.url = url;
        }

        public Download withProgress(ResponseListener listener) {
            this.progressListener = listener;
            return this;
        }

        /** Fetches the address when subscribed and hands the body to the consumer, which saves it. */
        public Observable<File> saveTo(final Function<ResponseBody, File> consumer) {
            return Observable.fromCallable(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    Response response = client.okHttpClient.newCall(new Request.Builder().url(url).build()).execute();
                    // A failed status or a missing body closes the response and reaches
                    // subscribers as an IOException through onError, for example "HTTP 404 for "
                    // plus the address.
                    if (!response.isSuccessful() || response.body() == null) {
                        response.close();
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    ResponseBody body = response.body();
                    // From here the consumer owns the body and must read and close it; this method
                    // does not close it.
                    return consumer.apply(progressListener == null ? body : new ProgressBody(body, progressListener));
                }
            });
        }
    }

    /** A body that reports how much of it has been read. */
    static class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(final ResponseBody body, final ResponseListener listener) {
            this.body = body;
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // At the end of the stream super.read returns -1, which is not added to the
                    // count but still triggers a report.
                    long n = super.read(sink, byteCount);
                    if (n > 0) {
                        read += n;
                    }
                    long length = body.contentLength();
                    // The percentage is read * 100 / length in long arithmetic, so 500 of 2000
                    // bytes gives 25. An unknown length of -1 reports 0 percent.
                    listener.onProgress(length, read, length > 0 ? (int) (read * 100 / length) : 0);
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Always returns the same buffered source, so the count runs across every read of the
            // body.
            return source;
        }
    }
}
