/*
 * Handles the session step of the LinkedIn flow. Auth success requests the profile using the
 * stored activity, whose application context requestProfile needs. The two error callbacks report
 * different fixed messages to the listener, when one is set.
 */
package com.britevik.sociallogin;

import android.app.Activity;

import com.britevik.sociallogin.linkedin.errors.LIAuthError;
import com.britevik.sociallogin.linkedin.listeners.AuthListener;
import com.britevik.sociallogin.listener.SocialLoginListener;
import com.britevik.sociallogin.module.LoginPlatform;

final class LinkedInAuthCallback implements AuthListener {

    final Activity activity;
    final SocialLoginListener listener;

    LinkedInAuthCallback(Activity activity, SocialLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAuthSuccess() {
        // This starts the profile request, whose answer arrives through LinkedInApiCallback.
        LinkedInLoginHelper.requestProfile(activity, listener);
    }

    @Override
    public void onAuthError(LIAuthError error) {
        if (listener != null) {
            listener.onLoginFailed(LoginPlatform.LINKEDIN, "auth was unsuccessful");
        }
    }

    @Override
    public void onError(LIAuthError error) {
        if (listener != null) {
            // The message is fixed and does not depend on the content of the error.
            listener.onLoginFailed(LoginPlatform.LINKEDIN, "LinkedIn application not found");
        }
    }
}
