/*
 * Shared request codes and callback contracts for the login screens: one for the login view and
 * one for the steps of a social login flow.
 */
package com.britevik.buyers.activity.account.login;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.britevik.sociallogin.module.SocialLogin;

public interface LoginConstants {

    int FACEBOOK_REQUEST = 101;
    int TWITTER_REQUEST = 102;
    /**
     * Differs from the Facebook and Twitter codes, so onActivityResult can tell the three sign-in
     * results apart.
     */
    int GOOGLE_SIGN_IN_REQUEST = 64206;

    /**
     * What a login view offers its caller: a success notice, message display and keyboard state.
     */
    interface LoginView {

        void onLoginSuccess();

        void showMessage(String msg);

        boolean isKeyboardShown();
    }

    interface SocialLoginCallback {

        void loginWithFacebook();

        void loginWithGoogle();

        void loginWithTwitter();

        void initGoogleSignIn();

        void onSocialLogin(SocialLogin socialLogin);

        void onGoogleSignIn(com.google.android.gms.tasks.Task<GoogleSignInAccount> task);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
