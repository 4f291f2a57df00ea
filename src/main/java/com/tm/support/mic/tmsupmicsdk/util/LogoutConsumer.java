/*
 * Registered by RxEventHub for LoginoutModel events. Each event clears DataWatcher's data, and the
 * model's contents are never read.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.LoginoutModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class LogoutConsumer implements Consumer<LoginoutModel> {
    final RxEventHub hub;

    LogoutConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@NonNull LoginoutModel loginoutModel) throws Exception {
        DataWatcher.getInstance().clearData();
    }
}
