/*
 * When a connection becomes available, logs in again with the last saved name and password. A
 * single LoginCallback is built once in the private constructor and receives every result. That
 * callback clears the shared loggingIn flag, so a second connect event while a login is in flight
 * starts no new request.
 */
package com.britevik.buyers.activity.message;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.SharedPrefs;
import com.britevik.httpclient.ConnectionListener;
import com.britevik.httpclient.HttpCallback;

public class AutoLoginManager implements ConnectionListener {
    private HttpCallback loginCallback;

    private static volatile AutoLoginManager instance;
    /**
     * Set in onConnected before a request is sent, and reset by LoginCallback on success or
     * failure, which is why it is visible to the package.
     */
    static volatile boolean loggingIn;

    private AutoLoginManager() {
        loginCallback = new LoginCallback(this);
    }

    public static AutoLoginManager getInstance() {
        if (instance == null) {
            synchronized (AutoLoginManager.class) {
                if (instance == null) {
                    instance = new AutoLoginManager();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void onConnected(String message) {
        if (!loggingIn) {
            loggingIn = true;
            MemberApi.login(
                    SharedPrefs.getInstance().getString("lastLoginName", ""), // 用户名
                    SharedPrefs.getInstance().getString("lastLoginPassword", ""), // 密码
                    loginCallback);
        }
    }

    @Override
    public void onDisconnected(String message) {
        // do nothing
    }
}
