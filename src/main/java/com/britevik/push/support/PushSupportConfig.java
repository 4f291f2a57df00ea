package com.britevik.push.support;

import com.britevik.common.CommonConfig;

/**
 * The push module's settings, read from the app's properties.
 */
public class PushSupportConfig extends CommonConfig {

    private static final PushSupportConfig instance = new PushSupportConfig();

    public static PushSupportConfig getInstance() {
        return instance;
    }
}
