package com.britevik.httpclient;

import android.content.Context;

import com.britevik.common.AppProperties;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The HTTP client's settings, given by the Application at start: the app's properties (server
 * address), the auto-login handler and the interceptors every call goes through.
 */
public class MicHttpClientConfig {

    public static final String ANOMALY_ACTION = "com.britevik.httpclient.action.ACCOUNT_ANOMALY";

    private static final MicHttpClientConfig INSTANCE = new MicHttpClientConfig();

    private Context context;
    private String baseUrl;
    private ConnectionListener autoLoginHandler;
    private final List<Interceptor> interceptors = new ArrayList<>();

    public static MicHttpClientConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the application context and the server address (key baseUrl) from the app's
     * properties.
     */
    public void setAppProperties(AppProperties appProperties) {
        this.context = appProperties.getContext().getApplicationContext();
        this.baseUrl = appProperties.getProperty("baseUrl");
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ConnectionListener getAutoLoginHandler() {
        return autoLoginHandler;
    }

    public void setAutoLoginHandler(ConnectionListener autoLoginHandler) {
        this.autoLoginHandler = autoLoginHandler;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public void addInterceptors(Interceptor... added) {
        for (Interceptor interceptor : added) {
            interceptors.add(interceptor);
        }
        HttpClientFactory.reset();
    }

    public String getAnomalyAction() {
        return ANOMALY_ACTION;
    }
}
