package com.britevik.tm.login;

import android.app.Activity;
import android.content.Context;

/** What the chat module asks of the app about the buyer's login. */
public interface LoginInterface {

    void onStateChanged(int state);

    void hideSoftInput(Activity activity);

    void onActivityEvent(Activity activity);

    void logout();

    void onLoginFailed(Context context);

    void onContextEvent(Context context);

    void onContextUpdated(Context context);
}
