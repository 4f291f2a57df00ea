/*
 * Stand-in for the LinkedIn mobile SDK (repackaged here as com.britevik.sociallogin.linkedin), which no
 * registry serves: a plain stand-in that lets the code run. The LinkedIn app is not installed here, so
 * sign-in reports that it was not found.
 */
package com.britevik.sociallogin.linkedin;

import android.content.Context;

import com.britevik.sociallogin.linkedin.errors.LIApiError;
import com.britevik.sociallogin.linkedin.listeners.ApiListener;

public class APIHelper {
    private static APIHelper instance;

    public static synchronized APIHelper getInstance(Context context) {
        if (instance == null) {
            instance = new APIHelper();
        }
        return instance;
    }

    public void getRequest(Context context, String url, ApiListener apiListener) {
        apiListener.onApiError(new LIApiError("LinkedIn is not available"));
    }
}
