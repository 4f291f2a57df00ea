/*
 * Runs the LinkedIn login in stages. login initializes a session with the built scope and a
 * LinkedInAuthCallback. Auth success calls requestProfile, and its LinkedInApiCallback passes the
 * response to handleProfileResponse. That method fills a SocialLogin and hands it to the listener.
 * The host activity forwards its results through onActivityResult so the session manager can
 * complete the auth step.
 */
package com.britevik.sociallogin;

import android.app.Activity;
import android.content.Intent;

import com.britevik.sociallogin.linkedin.APIHelper;
import com.britevik.sociallogin.linkedin.LISessionManager;
import com.britevik.sociallogin.linkedin.listeners.ApiResponse;
import com.britevik.sociallogin.linkedin.utils.Scope;
import com.britevik.sociallogin.listener.SocialLoginListener;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.sociallogin.module.SocialLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkedInLoginHelper {

    /**
     * The fields are requested in hyphenated form, but handleProfileResponse reads camelCase keys
     * such as emailAddress and formattedName from the returned JSON.
     */
    private static final String PROFILE_URL = "https://api.linkedin.com/v1/people/~:" +
            "(id,first-name,last-name,formatted-name,email-address)";

    public static void login(Activity activity, SocialLoginListener listener) {
        initSession(activity, listener);
    }

    private static void initSession(Activity activity, SocialLoginListener listener) {
        // The session manager is obtained with the application context, while the activity itself
        // is passed to init.
        LISessionManager.getInstance(activity.getApplicationContext()).init(
                activity,
                buildScope(),
                new LinkedInAuthCallback(activity, listener), false);
    }

    static void requestProfile(Activity activity, SocialLoginListener listener) {
        APIHelper apiHelper = APIHelper.getInstance(activity.getApplicationContext());
        apiHelper.getRequest(activity, PROFILE_URL, new LinkedInApiCallback(listener));
    }

    static void handleProfileResponse(ApiResponse response, SocialLoginListener listener) {
        // With no listener, the response is not parsed at all.
        if (listener == null) {
            return;
        }
        SocialLogin socialLogin = new SocialLogin();
        socialLogin.platformTag = LoginPlatform.getValue(LoginPlatform.LINKEDIN);
        String result = response.getResponseDataAsString();

        // optString returns an empty string for a missing key, so absent fields become "" rather
        // than null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            socialLogin.email = jsonObject.optString("emailAddress");
            socialLogin.id = jsonObject.optString("id");
            socialLogin.firstName = jsonObject.optString("firstName");
            socialLogin.lastName = jsonObject.optString("lastName");
            socialLogin.gender = jsonObject.optString("gender");
            socialLogin.name = jsonObject.optString("formattedName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        listener.onLoginSuccess(socialLogin);
    }

    private static Scope buildScope() {
        return Scope.build(Scope.R_BASICPROFILE, Scope.W_SHARE, Scope.R_EMAILADDRESS);
    }

    /**
     * This must be forwarded from the host activity's own onActivityResult for the auth callback
     * to fire.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LISessionManager.getInstance(activity.getApplicationContext()).onActivityResult(activity, requestCode, resultCode, data);
    }

}
