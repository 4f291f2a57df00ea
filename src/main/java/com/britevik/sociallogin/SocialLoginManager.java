/*
 * A singleton that coordinates Facebook login. login registers a fresh CallbackManager with a
 * FacebookLoginCallback, then starts a read-permission login. On success the callback calls
 * fetchFacebookProfile, whose async Graph request ends in handleFacebookProfile. That method
 * merges the Graph fields with the current Profile into a SocialLogin for the listener. The host
 * activity forwards onActivityResult so the CallbackManager can deliver the login result.
 */
package com.britevik.sociallogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.britevik.sociallogin.listener.SocialLoginListener;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.sociallogin.module.SocialLogin;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SocialLoginManager {

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance only once.
     */
    static class InstanceHolder {
        public static SocialLoginManager INSTANCE = new SocialLoginManager();
    }

    public static SocialLoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * This stays null until registerLoginCallback runs, so onActivityResult does nothing before
     * then.
     */
    private CallbackManager callbackManager;

    private SocialLoginManager() {
    }

    public void initSdk(Context context){
        FacebookSdk.sdkInitialize(context.getApplicationContext());
    }

    public void login(Activity activity, SocialLoginListener listener) {
        registerLoginCallback(listener);
        logInWithPermissions(activity);
    }

    public void registerLoginCallback(SocialLoginListener listener) {
        // Each registration replaces the previous CallbackManager, so only the latest one receives
        // forwarded activity results.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this, listener));
    }

    void fetchFacebookProfile(com.facebook.login.LoginResult loginResult, SocialLoginListener listener) {
        // The request asks for four fields, but only email, id and gender are read from the
        // response; the name comes from Profile.
        GraphRequest profileRequest = GraphRequest.newGraphPathRequest(
                loginResult.getAccessToken(), "/me?fields=id,name,email,gender", new FacebookProfileCallback(this, listener));
        profileRequest.executeAsync();
    }

    void handleFacebookProfile(GraphResponse response, SocialLoginListener listener) {
        // A null listener skips building the result entirely.
        if (listener == null) {
            return;
        }

        SocialLogin socialLogin = new SocialLogin();
        socialLogin.platformTag = LoginPlatform.getValue(LoginPlatform.FACEBOOK);

        // When the response carries no JSON object, email, id and gender stay unset, yet success
        // is still reported.
        JSONObject data = response.getJSONObject();
        if (data != null) {
            socialLogin.email = data.optString("email");
            socialLogin.id = data.optString("id");
            socialLogin.gender = data.optString("gender");
        }

        // A null current profile leaves the three name fields unset.
        Profile profile = (Profile.getCurrentProfile());
        if (profile != null) {
            socialLogin.name = profile.getName();
            socialLogin.firstName = (profile.getFirstName());
            socialLogin.lastName = (profile.getLastName());
        }

        listener.onLoginSuccess(socialLogin);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void logInWithPermissions(Activity activity) {
        // These two read permissions cover the profile fields and the email requested in
        // fetchFacebookProfile.
        List<String> permissions = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }
}
