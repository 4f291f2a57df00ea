/*
 * Implements the tm module's LoginInterface for the buyer app. Logout goes to the shared
 * SessionManager, soft-keyboard hiding goes through InputUtils, and a failed login is broadcast on
 * the default EventBus. The state, activity-event and context callbacks are left empty.
 */
package com.britevik.buyers.activity.application;

import android.app.Activity;
import android.content.Context;

import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.tm.login.LoginInterface;
import com.britevik.tm.module.LoginFailedHandleEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * tm模块 处理退出账号和token失效相关操作
 */
class TmLoginHandler implements LoginInterface {
    @NotNull
    final BuyerApplication application;

    TmLoginHandler(@NotNull BuyerApplication application) {
        this.application = application;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void hideSoftInput(@Nullable Activity activity) {
        InputUtils.hideSoftInput(activity);
    }

    @Override
    public void onActivityEvent(@Nullable Activity activity) {

    }

    @Override
    public void logout() {
        SessionManager.getInstance().logout();
    }

    @Override
    public void onLoginFailed(Context context) {
        // Posts a LoginFailedHandleEvent with NOTIFY_CONFIRM_COMMON instead of showing anything
        // itself, so any subscriber on the default bus handles the reaction; the context argument
        // is unused.
        EventBus.getDefault().post(new LoginFailedHandleEvent(LoginFailedHandleEvent.LoginFailedHandle.NOTIFY_CONFIRM_COMMON));
    }

    @Override
    public void onContextEvent(Context context) {
    }

    @Override
    public void onContextUpdated(Context context) {

    }
}
