package com.britevik.buyers.activity.customerservice;

import android.app.Activity;
import android.content.Intent;

import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.LoginTarget;

/**
 * Whether someone is logged in, and the way to the login screen for an action that needs it.
 */
public class LoginUtils {

    public static boolean isLoggedIn() {
        return UserSession.INSTANCE.getCurrentUser() != null;
    }

    public static void toLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.None));
        activity.startActivity(intent);
    }
}
