/*
 * Handles the Twitter authorisation result for a LoginPresenter2. On success it shows a
 * non-cancelable loading dialog and requests the account's email, continuing in
 * TwitterUserInfoCallback. On failure it cancels authorisation and reports a Twitter login failure
 * with the exception message.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.buyers.activity.R;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.widget.dialog.LoadingDialog;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

class TwitterSessionCallback extends Callback<TwitterSession> {
    final LoginPresenter2 presenter;

    TwitterSessionCallback(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        TwitterSession session = result.data;
        if (result != null) {
            LoadingDialog.getInstance().showNotCancelable(presenter.getActivity(), presenter.getActivity().getString(R.string.logining));
            // Passes the session on so the next step can read the user name and id from it.
            presenter.twitterAuthClient.requestEmail(session, new TwitterUserInfoCallback(this, session));
        } else {
            // A null result cancels the authorisation and reports a failure with an empty message.
            presenter.getTwitterAuthClient().cancelAuthorize();
            presenter.socialLoginListener.onLoginFailed(LoginPlatform.TWITTER, "");
        }
    }

    @Override
    public void failure(TwitterException exception) {
        presenter.getTwitterAuthClient().cancelAuthorize();
        presenter.socialLoginListener.onLoginFailed(LoginPlatform.TWITTER, exception.getMessage());
    }
}
