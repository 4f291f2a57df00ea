package com.britevik.buyers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.SharedPrefs;

/**
 * The launcher: loads the base config, logs a remembered user in on the way, then LoadingHandler opens the
 * questionnaire on a first run, else the home screen, handing on the launch extras and the push message.
 */
public class LoadingActivity extends Activity {

    final LoadingHandler handler = new LoadingHandler(this);
    Bundle launchExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        launchExtra = getIntent().getExtras();
        if (shouldShowQuestionnaire()) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerListener(this, referrerClient));
        }
        String name = SharedPrefs.getInstance().getString("lastLoginName", "");
        String password = SharedPrefs.getInstance().getString("lastLoginPassword", "");
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
            // A slow login gets its toast after 5 s and the app goes on without it.
            handler.sendEmptyMessageDelayed(1, 5000);
            MemberApi.login(name, password, new LoginCallback(this));
        } else {
            onLoginFinished();
        }
    }

    /** The first run, until the questionnaire has been shown. */
    boolean shouldShowQuestionnaire() {
        return SharedPrefs.getInstance().getBoolean("isQuestionnaireFirst", true);
    }

    void onLoginFinished() {
        handler.removeMessages(1);
        MemberApi.getBaseConfig(new ConfigCallback(this));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
