package com.britevik.sociallogin;

import android.support.v7.app.AppCompatActivity;

import com.britevik.sociallogin.listener.SocialLoginListener;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.sociallogin.module.SocialLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Social login through LinkedIn, on its stand-in (the LinkedIn app is not installed here). */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Test
    public void linkedInSignInWithoutTheAppReportsWhy() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        LinkedInLoginHelper.login(activity, new SocialLoginListener() {
            @Override
            public void onLoginSuccess(SocialLogin socialLogin) {
                heard.add("signed in " + socialLogin.platformTag);
            }

            @Override
            public void onLoginFailed(LoginPlatform platform, String msg) {
                heard.add(LoginPlatform.getValue(platform) + ": " + msg);
            }
        });
        assertEquals("[" + LoginPlatform.getValue(LoginPlatform.LINKEDIN) + ": LinkedIn application not found]", heard.toString());
    }
}
