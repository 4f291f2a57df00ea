package com.britevik.sociallogin.listener;

import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.sociallogin.module.SocialLogin;

/** The end of a social sign-in: the profile, or the platform and why it failed. */
public interface SocialLoginListener {

    void onLoginSuccess(SocialLogin socialLogin);

    void onLoginFailed(LoginPlatform platform, String msg);
}
