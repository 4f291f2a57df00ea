/*
 * Stand-in for the LinkedIn mobile SDK (repackaged here as com.britevik.sociallogin.linkedin), which no
 * registry serves: a plain stand-in that lets the code run. The LinkedIn app is not installed here, so
 * sign-in reports that it was not found.
 */
package com.britevik.sociallogin.linkedin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.britevik.sociallogin.linkedin.errors.LIAuthError;
import com.britevik.sociallogin.linkedin.listeners.AuthListener;
import com.britevik.sociallogin.linkedin.utils.Scope;

public class LISessionManager {
    private static LISessionManager instance;

    public static synchronized LISessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LISessionManager();
        }
        return instance;
    }

    public void init(Activity activity, Scope scope, AuthListener callback, boolean showGoToAppStoreDialog) {
        callback.onError(new LIAuthError("LinkedIn application not found"));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
