/*
 * Notice value wrapping the greenDAO Settings entity after a change. It holds the reference it was
 * given, and the empty constructor leaves settings null until setSettings is called.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.account;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

import greendao.gen.Settings;

/**
 * Posted when the user's settings change.
 */
public class UserSettingModel implements AbstractModel {

    private Settings settings;

    public UserSettingModel() {
    }

    public UserSettingModel(Settings settings) {
        this.settings = settings;
    }

    public greendao.gen.Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
