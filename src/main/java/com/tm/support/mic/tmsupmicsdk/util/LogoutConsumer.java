package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.LoginoutModel;

import i.b.b.f_2;
import i.b.f.g_2;

class LogoutConsumer implements g_2<LoginoutModel> {
    final RxEventHub hub;

    LogoutConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@f_2 LoginoutModel loginoutModel) throws Exception {
        // Clears data for any logout model; its contents are not read.
        DataWatcher.getInstance().clearData();
    }
}
