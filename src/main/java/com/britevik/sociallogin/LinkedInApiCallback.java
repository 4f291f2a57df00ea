/*
 * Receives the outcome of the profile API request. Success passes the response to
 * LinkedInLoginHelper.handleProfileResponse. Failure reports a fixed message for the LINKEDIN
 * platform.
 */
package com.britevik.sociallogin;

import com.britevik.sociallogin.linkedin.errors.LIApiError;
import com.britevik.sociallogin.linkedin.listeners.ApiListener;
import com.britevik.sociallogin.linkedin.listeners.ApiResponse;
import com.britevik.sociallogin.listener.SocialLoginListener;
import com.britevik.sociallogin.module.LoginPlatform;

final class LinkedInApiCallback implements ApiListener {

    final SocialLoginListener listener;

    LinkedInApiCallback(SocialLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onApiSuccess(ApiResponse apiResponse) {
        // No listener check is needed here, since handleProfileResponse returns early for null.
        LinkedInLoginHelper.handleProfileResponse(apiResponse, listener);
    }

    @Override
    public void onApiError(LIApiError error) {
        if (listener != null) {
            listener.onLoginFailed(LoginPlatform.LINKEDIN, "login was unsuccessful");
        }
    }
}
