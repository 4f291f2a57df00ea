/*
 * Collects the method, URL, query parameters, headers and body for one HTTP call and turns them
 * into an OkHttp Request, or into an Observable that runs it. The constructor seeds query
 * parameters and headers from the HttpConfig, and each fluent setter then changes one of the four
 * part builders. toObservable and toResponseObservable build the Request at the moment they are
 * called. They hand that Request, the config and both listeners to a RequestCall, so later changes
 * to this builder do not reach an Observable already returned.
 */
package app.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.HttpConfig;
import app.callback.ResponseCallback;
import app.callback.ResponseParser;
import io.reactivex.Observable;

import java.io.File;
import java.util.LinkedHashMap;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 构建 Request
 */
public final class RequestBuilder {

    @NonNull
    private MethodHolder method;
    @NonNull
    private UrlBuilder url;
    @NonNull
    private HeaderBuilder headers;
    @NonNull
    private BodyBuilder body;
    @NonNull
    private HttpConfig config;

    /**
     * Passed to every RequestCall made from this builder; it stays null unless setResponseListener
     * was called.
     */
    @Nullable
    private ResponseListener listener;
    @Nullable
    private ResponseListener failureListener;

    public RequestBuilder(@NonNull HttpConfig config, @NonNull String method, @NonNull String url) {
        this.config = config;
        this.method = new MethodHolder(method);
        this.url = new UrlBuilder(url);
        this.headers = new HeaderBuilder();
        this.body = new BodyBuilder();

        // Config values are added first. A later addUrlParam with the same key replaces the config
        // value but keeps its place in the URL.
        addUrlParams(config.getUrlParams());
        addHeaders(config.getHeaders());
    }

    @NonNull
    public RequestBuilder addHeader(@NonNull String name, @NonNull String value) {
        this.headers.addHeader(name, value);
        return this;
    }

    @NonNull
    public RequestBuilder addFiles(@NonNull LinkedHashMap<String, File> files) {
        this.body.addFiles(files);
        return this;
    }

    @NonNull
    public RequestBuilder addUrlParam(@NonNull String key, @NonNull String value) {
        this.url.addParam(key, value);
        return this;
    }

    @NonNull
    public RequestBuilder addUrlParams(@NonNull LinkedHashMap<String, String> urlParams) {
        this.url.addParams(urlParams);
        return this;
    }

    @NonNull
    public RequestBuilder addHeaders(@NonNull LinkedHashMap<String, String> headers) {
        this.headers.addHeaders(headers);
        return this;
    }

    @NonNull
    public RequestBuilder addFormParam(@NonNull String key, @NonNull String value) {
        this.body.addFormParam(key, value);
        return this;
    }

    @NonNull
    public RequestBuilder addFormParams(@NonNull LinkedHashMap<String, String> formData) {
        this.body.addFormParams(formData);
        return this;
    }

    @NonNull
    public RequestBuilder addFile(@NonNull String name, @NonNull File file) {
        this.body.addFile(name, file);
        return this;
    }

    @NonNull
    public RequestBuilder setBodyText(@NonNull String text) {
        this.body.setBodyText(text);
        return this;
    }

    @NonNull
    public RequestBuilder setMediaType(@NonNull String mediaType) {
        this.body.setMediaType(mediaType);
        return this;
    }

    /**
     * Set is 'multipart/form-data' upload or not
     *
     * @param multipart is multipart
     * @return this
     */
    @NonNull
    public RequestBuilder setMultipart(boolean multipart) {
        this.body.setMultipart(multipart);
        return this;
    }

    @NonNull
    public RequestBuilder setResponseListener(@NonNull ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Set json type string to body
     *
     * @param json json type string
     * @return this
     */
    @NonNull
    public RequestBuilder setBodyJson(@NonNull String json) {
        this.body.setBodyJson(json);
        return this;
    }

    @NonNull
    public Observable<Response> toResponseObservable() {
        // Subscribers receive okhttp3.Response values. The listener fields are read now, so
        // setting them after this call has no effect on the returned call.
        RequestCall<Response> responseCall = new RequestCall<>(this.config, this.buildRequest(), new ResponseParser());
        responseCall.setResponseListener(listener);
        responseCall.setFailureListener(failureListener);
        return responseCall;
    }

    /**
     * Set bytes to body
     *
     * @param bytes source
     * @return this
     */
    @NonNull
    public RequestBuilder setBodyBytes(@NonNull byte[] bytes) {
        this.body.setBodyBytes(bytes);
        return this;
    }

    /**
     * Set file to body
     *
     * @param file source
     * @return this
     */
    @NonNull
    public RequestBuilder setBodyFile(@NonNull File file) {
        this.body.setBodyFile(file);
        return this;
    }

    @NonNull
    public RequestBuilder setBody(@NonNull RequestBody body) {
        this.body.setBody(body);
        return this;
    }

    @NonNull
    public RequestBuilder setFailureListener(@NonNull ResponseListener listener) {
        // Stored apart from the response listener, and each RequestCall is given both separately.
        this.failureListener = listener;
        return this;
    }

    @NonNull
    public Request buildRequest() {
        // Builds a fresh Request from the current part builders on every call. OkHttp rejects a
        // body for GET or HEAD and requires one for POST, PUT and PATCH, so the body builder's
        // result must suit the method.
        return new Request.Builder()
                .method(this.method.getMethod(), this.body.build())
                .url(this.url.buildUrl()).headers(
                        this.headers.build())
                .build();
    }

    /**
     * Build {@link Request} and special {@link ResponseCallback}
     *
     * @param callback {@link ResponseCallback}
     * @return Observable
     */
    @NonNull
    public <T> Observable<T> toObservable(@NonNull ResponseCallback<T> callback) {
        // The callback decides how the Response becomes a T. As in toResponseObservable, the
        // current listeners are copied, and the RequestCall itself is the returned Observable.
        RequestCall<T> response = new RequestCall<>(this.config, this.buildRequest(), callback);
        response.setResponseListener(listener);
        response.setFailureListener(failureListener);
        return response;
    }

}
