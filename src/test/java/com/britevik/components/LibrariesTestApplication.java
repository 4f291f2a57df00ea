package com.britevik.components;

import com.britevik.widget.common.base.ApplicationContextHolder;

/** The library modules' base Application, as the app's own Application extends it, with no SDKs to set up. */
public class LibrariesTestApplication extends ApplicationContextHolder {

    @Override
    protected void onSetup() {
    }

    @Override
    protected void initSdkConfig() {
    }

    @Override
    protected void initPush() {
    }
}
