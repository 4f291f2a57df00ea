/*
 * Forwards the completed Graph response and the stored listener to
 * SocialLoginManager.handleFacebookProfile, which builds the login result.
 */
package com.britevik.sociallogin;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.britevik.sociallogin.listener.SocialLoginListener;

class FacebookProfileCallback implements GraphRequest.Callback {

    final SocialLoginManager manager;
    final SocialLoginListener listener;

    FacebookProfileCallback(SocialLoginManager manager, SocialLoginListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        manager.handleFacebookProfile(response, listener);
    }
}
