/*
 * Last step of the Twitter login. On success it builds a SocialLogin from the returned email and
 * the stored session and passes it to the presenter's social login listener. On failure it cancels
 * authorisation and reports the failure.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.sociallogin.module.SocialLogin;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

class TwitterUserInfoCallback extends Callback<String> {
    final TwitterSessionCallback parent;
    final TwitterSession session;

    TwitterUserInfoCallback(TwitterSessionCallback parent, TwitterSession session) {
        this.parent = parent;
        this.session = session;
    }

    @Override
    public void success(Result<String> result) {
        SocialLogin sl = new SocialLogin();
        sl.platformTag = LoginPlatform.getValue(LoginPlatform.TWITTER);
        sl.name = session.getUserName();
        // Stores the numeric user id as a string; the email comes from the request's result data.
        sl.id = String.valueOf(session.getUserId());
        sl.email = result.data;
        parent.presenter.socialLoginListener.onLoginSuccess(sl);
    }

    @Override
    public void failure(TwitterException exception) {
        parent.presenter.getTwitterAuthClient().cancelAuthorize();
        // Reports the exception's toString, not just its message as the earlier step does.
        parent.presenter.socialLoginListener.onLoginFailed(LoginPlatform.TWITTER, exception.toString());
    }
}
