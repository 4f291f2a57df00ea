/*
 * Presenter for completing a registration after a social login. restoreState must run first: it
 * shows the located country, or loads a default one in the background when none is found, and
 * reads the SocialLogin passed in the launching intent. submitRegistration then sends that
 * account's email, id, name and platform tag along with the company and country data. saveSession
 * and clearSession keep the company, operator and session ids in shared preferences, and saving
 * also starts a delayed sync of them on a new thread.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.message.CountryLocator;
import com.britevik.common.SharedPrefs;
import com.britevik.components.module.db.Country;
import com.britevik.sociallogin.module.SocialLogin;
import com.britevik.widget.common.module.UserGenderType;
import com.britevik.widget.common.analytics.UserSession;

public class LoginPresenter implements RegisterContract2.RegisterPresenter {

    private static final String SOCIAL_LOGIN_CODE = "10004";
    /**
     * Registration always sends the Mr gender value.
     */
    private static final String GENDER_MR = UserGenderType.Mr.toString();

    /**
     * The view must also be an Activity, because getActivity casts it.
     */
    RegisterContract2.RegisterView view;
    SocialLogin socialLogin;

    public LoginPresenter(RegisterContract2.RegisterView view) {
        this.view = view;
    }

    final Activity getActivity() {
        return (Activity) view;
    }

    /**
     * Does nothing unless the current user, company info and user info are all present. Otherwise
     * it saves the three ids and hands the same values to SessionSyncTask.
     */
    final void saveSession() {
        if (UserSession.INSTANCE.getCurrentUser() == null ||
                UserSession.INSTANCE.getCompanyInfo() == null ||
                UserSession.INSTANCE.getUserInfo() == null)
            return;
        String companyId = UserSession.INSTANCE.getCompanyId();
        String operatorId = UserSession.INSTANCE.getOperatorId();
        String sessionId = UserSession.INSTANCE.getSessionId();
        SharedPrefs.getInstance().put("companyId", companyId);
        SharedPrefs.getInstance().put("operatorId", operatorId);
        SharedPrefs.getInstance().put("sessionId", sessionId);
        // Runs on a plain thread, so the sync's five-second wait does not block the caller.
        new Thread(new SessionSyncTask(this, companyId, operatorId, sessionId)).start();
    }

    final void clearSession() {
        SharedPrefs.getInstance().remove("companyId");
        SharedPrefs.getInstance().remove("operatorId");
        SharedPrefs.getInstance().remove("sessionId");
    }

    private void loadCountry() {
        Country country = CountryLocator.getInstance().getCountry();
        // Falls back to a task on the serial executor when no country is located yet; otherwise
        // the country is shown right away.
        if (country == null)
            new DefaultCountryTask2(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        else
            view.showCountry(country);
    }

    private void readSocialLoginExtra() {
        Intent intent = getActivity().getIntent();
        // The extra may be absent, which leaves socialLogin null.
        if (intent != null)
            socialLogin = (SocialLogin) intent.getSerializableExtra("socialLogin");
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        loadCountry();
        readSocialLoginExtra();
    }

    @Override
    public void submitRegistration(String companyName, String countryCode, String countryCodeValue) {
        // Needs socialLogin to have been read by restoreState first.
        MemberApi.socialRegister(companyName,
                socialLogin.email, GENDER_MR, countryCode, countryCodeValue,
                socialLogin.id, socialLogin.name, socialLogin.platformTag,
                new LoginCallback2(this, view.getContext()));
    }
}
