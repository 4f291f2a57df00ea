/*
 * Sends a fire-and-forget GET with the user id to the update-IP endpoint under the app's base URL,
 * through the shared OkHttp client. Only IpUpdateCallback sees the outcome.
 */
package com.talvino.tm_mid_transform_lib.report;

import com.zennoza.tm.tminner.AppFlags;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.network.HttpClientManager;
import com.prirator.android.lib.core.network.request.RequestDispatcher;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class IpUpdater {
    private final static String LOG_TAG = "b";
    /**
     * Package-visible so IpUpdateCallback can log through it.
     */
    static AppLogger logger = new AppLogger(LOG_TAG);

    public void flush() {
        RequestDispatcher.getInstance().flush();
    }

    /**
     * 获取OkHttpClient实例
     * @return OkHttpClient实例
     */
    public OkHttpClient getHttpClient() {
        return HttpClientManager.getInstance().getClient();
    }


    public static void updateIp(String userId) {
        String baseUrl = AppFlags.getBaseUrl() + "/tm/login/updateIP.json?domain=talvino&userId=" + userId;
        Request request = new Request.Builder().url(baseUrl).build();
        // enqueue returns at once and the request runs on OkHttp's dispatcher threads, so updateIp
        // reports nothing back to its caller.
        HttpClientManager.getInstance().getClient().newCall(request).enqueue(new IpUpdateCallback());
    }
}
