/*
 * Bridges the Facebook login result to the profile fetch. A successful login hands the result and
 * the same listener to SocialLoginManager.fetchFacebookProfile. Cancel and error each report a
 * fixed failure message for the FACEBOOK platform.
 */
package com.britevik.sociallogin;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.britevik.sociallogin.listener.SocialLoginListener;
import com.britevik.sociallogin.module.LoginPlatform;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final SocialLoginManager manager;
    final SocialLoginListener listener;

    FacebookLoginCallback(SocialLoginManager manager, SocialLoginListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(com.facebook.login.LoginResult loginResult) {
        // There is no listener check here; a null listener is absorbed later, because
        // handleFacebookProfile returns early.
        manager.fetchFacebookProfile(loginResult, listener);
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onLoginFailed(LoginPlatform.FACEBOOK, "Login Cancelled");
        }
    }

    @Override
    public void onError(FacebookException error) {
        if (listener != null) {
            listener.onLoginFailed(LoginPlatform.FACEBOOK, "Problem connecting to Facebook");
        }
    }
}
