/*
 * Groups session tasks: stopping the chat service, clearing cookies, sending the logout broadcast,
 * showing or hiding the soft keyboard, and logging out. logout runs the whole sequence in order:
 * it turns off auto-login, drops the saved password, clears both HTTP client and WebView cookies,
 * removes the current user, tells the server, closes the chat session and resets CompareConfig.
 * Only after all of that does it run the UserSession callback.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.britevik.buyers.activity.application.BuyerApplication;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.business.AppConfig;
import com.britevik.common.SharedPrefs;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.httpclient.cookie.CookieUtils;
import com.britevik.tm.PelmeLixManager;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;

import cn.pelmelix.utils.ChatUtils;

/**
 * 管理用户session
 */
public class SessionManager {

    private static SessionManager instance;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Errors from the chat manager's logout are printed and swallowed, so they never reach the
     * caller.
     */
    public static void stopTmService() {
        try {
            PelmeLixManager.INSTANCE.logout();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void clearCookies() {
        // CookieSyncManager is created before CookieManager is used, as older platform versions
        // need. From API 21, removeAllCookies runs asynchronously and has no completion callback
        // here.
        CookieSyncManager.createInstance(BuyerApplication.getInstance());
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    @Deprecated
    public void sendLogoutBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(AppConfig.getInstance().getLogoutAction());
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Falls back to the application context when no context is given.
        if (context != null) {
            context.sendBroadcast(intent);
        } else {
            BuyerApplication.getInstance().sendBroadcast(intent);
        }
    }

    public void showSoftInput(Activity activity) {
        try {
            if (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(activity.getCurrentFocus(), 0);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void logout() {
        SharedPrefs.getInstance().putBoolean("isAutoLogon", false);
        // Only the password is removed; lastLoginName stays stored.
        SharedPrefs.getInstance().remove("lastLoginPassword");

        CookieUtils.clearCookies();
        clearCookies();
        UserSession.INSTANCE.setCurrentUser((User) null);
        MemberApi.updateLoginStatus(new ResponseCallback(), Boolean.valueOf(false)); // 退登接口
        ChatUtils.closeSession("logout");
        CompareConfig.instance.reset();
        // Runs last, after every piece of session state has been cleared.
        UserSession.INSTANCE.runCallback();
    }

    public void hideSoftInput(Activity activity) {
        try {
            if (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                // A null current focus makes getWindowToken throw; the catch prints the error and
                // the keyboard stays as it was.
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
