package com.britevik.business;

import com.britevik.common.SharedPrefs;

/** The log of the last crash, kept until it is uploaded (BusinessApi.uploadCrashLog). */
public class CrashManager {

    static final String KEY_CRASH_LOG = "crashLog";

    private static final CrashManager INSTANCE = new CrashManager();

    public static CrashManager getInstance() {
        return INSTANCE;
    }

    public String getLog() {
        return SharedPrefs.getInstance().getString(KEY_CRASH_LOG, "");
    }

    public void clearLog() {
        SharedPrefs.getInstance().remove(KEY_CRASH_LOG);
    }
}
