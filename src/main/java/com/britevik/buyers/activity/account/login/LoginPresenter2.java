/*
 * Drives social sign-in for the login screen. It starts Facebook, Google or Twitter authorization
 * from the view's activity, routes each onActivityResult to the matching SDK by request code, and
 * hands the platform account, as a SocialLogin, to socialLoginListener. onSocialLogin sends a
 * SocialLogin to MemberApi, and SocialLoginCallback then calls onLoginSuccess or opens a
 * registration screen. The view must also be an Activity, and initGoogleSignIn must run before
 * loginWithGoogle.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.login.TmLoginUtils;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.sociallogin.LinkedInLoginHelper;
import com.britevik.sociallogin.SocialLoginManager;
import com.britevik.sociallogin.module.LoginPlatform;
import com.britevik.sociallogin.module.SocialLogin;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;
import com.britevik.widget.dialog.LoadingDialog;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import cn.pelmelix.utils.ChatUtils;

/**
 * 登录界面presenter
 */

public class LoginPresenter2 implements LoginConstants.SocialLoginCallback {

    /**
     * Used both for screen callbacks and, through casts, as the Context and Activity for intents,
     * dialogs and toasts.
     */
    private LoginConstants.LoginView view;

    /**
     * Created lazily by getTwitterAuthClient; volatile so a thread that skips the lock still sees
     * a fully built instance.
     */
    volatile TwitterAuthClient twitterAuthClient;

    SocialLoginListener socialLoginListener = new SocialLoginListener(this);

    /**
     * Null until initGoogleSignIn runs, and loginWithGoogle reads it directly.
     */
    private GoogleSignInClient googleSignInClient;

    public LoginPresenter2(LoginConstants.LoginView view) {
        this.view = view;
    }

    /**
     * Double-checked locking: the first read avoids the lock once the client exists, and the
     * second read inside the lock stops two threads from each creating one. The lock object is the
     * TwitterLoginButton class.
     */
    final TwitterAuthClient getTwitterAuthClient() {
        if (twitterAuthClient == null) {
            synchronized (TwitterLoginButton.class) {
                if (twitterAuthClient == null) {
                    twitterAuthClient = new TwitterAuthClient();
                }
            }
        }
        return twitterAuthClient;
    }

    /**
     * Writes companyId, operatorId and sessionId to SharedPrefs and passes them to TmLoginUtils
     * only when the current user, company info and user info are all present; otherwise nothing is
     * cached.
     */
    private void cacheUserSession() {
        if (UserSession.INSTANCE.getCurrentUser() != null &&
                UserSession.INSTANCE.getCompanyInfo() != null &&
                UserSession.INSTANCE.getUserInfo() != null) {
            String companyId = UserSession.INSTANCE.getCompanyId();
            String operatorId = UserSession.INSTANCE.getOperatorId();
            String sessionId = UserSession.INSTANCE.getSessionId();

            SharedPrefs.getInstance().putString("companyId", companyId);
            SharedPrefs.getInstance().putString("operatorId", operatorId);
            SharedPrefs.getInstance().putString("sessionId", sessionId);

            TmLoginUtils.login("", "",
                    companyId, operatorId, sessionId);

        }
    }

    final void openRegister() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Removes the three keys that cacheUserSession writes.
     */
    final void clearSession() {
        SharedPrefs.getInstance().remove("companyId");
        SharedPrefs.getInstance().remove("operatorId");
        SharedPrefs.getInstance().remove("sessionId");
    }

    /**
     * Throws ClassCastException if the view is not an Activity.
     */
    final Activity getActivity() {
        return (Activity) view;
    }

    @Override
    public void loginWithFacebook() {
        // The user cannot dismiss this dialog; SocialLoginCallback dismisses it when the server
        // replies.
        LoadingDialog.getInstance().showNotCancelable(getActivity(), getActivity().getString(R.string.logining));
        SocialLoginManager.getInstance().login(getActivity(), socialLoginListener);
    }

    @Override
    public void loginWithGoogle() {
        // Without Google Play services, no sign-in intent is started and the user sees a message
        // instead.
        if(isGooglePlayAvailable(((Context) view))){
            Intent signInIntent = googleSignInClient.getSignInIntent();
            ((Activity) view).startActivityForResult(signInIntent, 102);
        } else {
            view.showMessage(((Context) view).getString(R.string.google_not_available));
        }
    }

    @Override
    public void initGoogleSignIn() {
        // requestEmail makes the account carry the email that onGoogleSignIn copies into the
        // SocialLogin.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient((Context) view, options);
    }

    final void openRegisterWithAccredit(SocialLogin socialLogin) {
        // Skips the launch when the activity is gone or finishing, because the server reply can
        // arrive after the screen has closed.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().startActivityForResult(new Intent(getActivity(), RegisterWithAccreditActivity.class)
                .putExtra("socialLogin", socialLogin), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Twitter's request code is checked first, so it takes precedence over the fixed codes
        // below.
        if (getTwitterAuthClient().getRequestCode() == requestCode) {
            getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        } else {
            switch (requestCode) {
                case 64206: {
                    SocialLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
                    break;
                }
                case 101: {
                    LinkedInLoginHelper.onActivityResult(getActivity(), requestCode, resultCode, data);
                    break;
                }
                // 102 is the code loginWithGoogle starts with; any other code is ignored.
                case 102:
                    onGoogleSignIn(GoogleSignIn.getSignedInAccountFromIntent(data));
                    break;
                default:
            }
        }
    }

    private ResponseCallback createLoginCallback(SocialLogin socialLogin) {
        return new SocialLoginCallback(this, socialLogin);
    }

    /**
     * formatRes is a format string that receives msg as its argument, for example Login_Failed
     * with the server's error text.
     */
    final void showErrorToast(int formatRes, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Centered while the keyboard is shown, at the default position otherwise; the long
        // duration is what sets this apart from showError.
        if (view.isKeyboardShown()) {
            ToastUtil.showCenterToast(getActivity(), getActivity().getString(formatRes, msg), Toast.LENGTH_LONG);
        } else {
            ToastUtil.showToast(getActivity(), getActivity().getString(formatRes, msg), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void loginWithTwitter() {
        getTwitterAuthClient().authorize((Activity) view, new TwitterSessionCallback(this));
    }

    @Override
    public void onGoogleSignIn(com.google.android.gms.tasks.Task<GoogleSignInAccount> completedTask) {
        try {
            SocialLogin socialLogin = new SocialLogin();
            // getResult throws ApiException when sign-in failed or was cancelled, so the failure
            // path runs before any field is filled.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            socialLogin.platformTag = LoginPlatform.getValue(LoginPlatform.GOOGLE);
            socialLogin.email = account.getEmail();
            socialLogin.name = account.getDisplayName();
            socialLogin.firstName = account.getGivenName();
            socialLogin.lastName = account.getFamilyName();
            socialLogin.id = account.getId();
            socialLoginListener.onLoginSuccess(socialLogin);
        } catch (ApiException e) {
            socialLoginListener.onLoginFailed(LoginPlatform.GOOGLE, e.getMessage());
        }
    }

    @Override
    public void onSocialLogin(SocialLogin socialLogin) {
        // Only platformTag, email and id are sent; the callback keeps the whole SocialLogin so it
        // can be passed on to RegisterWithAccreditActivity.
        MemberApi.loginWithSocial(socialLogin.platformTag, socialLogin.email, socialLogin.id, createLoginCallback(socialLogin));
    }

    /**
     * A null user is ignored. Otherwise the steps run in order: clear auto-logon and the stored
     * password, store the user, request member info, show the toast, notify the view if it is
     * still alive, cache the session ids, and close the chat session.
     */
    void onLoginSuccess(User t) {
        if (t != null) {
            SharedPrefs.getInstance().putBoolean("isAutoLogon", false);
            SharedPrefs.getInstance().remove("lastLoginPassword");
            UserSession.INSTANCE.setCurrentUser(t);
            MemberApi.requestMemberInfo(new ResponseCallback(), true);

            showError(R.string.Login_Successful, "");
            if (getActivity() != null && !getActivity().isFinishing()) {
                view.onLoginSuccess();
            }

            // Runs after setCurrentUser, so UserSession can supply the ids it writes.
            cacheUserSession();

            ChatUtils.closeSession("logout");
        }
    }

    final void showError(int formatRes, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Same guard and keyboard rule as showErrorToast, but with a short duration.
        if (view.isKeyboardShown()) {
            ToastUtil.showCenterShortToast(getActivity(), getActivity().getString(formatRes, msg));
        } else {
            ToastUtil.showShortToast(getActivity(), getActivity().getString(formatRes, msg));
        }
    }

    private boolean isGooglePlayAvailable(Context context){
        // Any status other than SUCCESS, including one that needs an update, counts as
        // unavailable.
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
