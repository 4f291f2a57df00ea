package cn.pelmelix.tm;

import android.content.Context;

import app.bizcallback.AppConfig;

/**
 * The chat client's configuration: the same SDK .conf asset the core reads (pre or publish).
 */
public class TMAPPConfiguration {

    public static void init(Context context, boolean isPre) {
        AppConfig.load(context, isPre ? "kefu-mt-sdk-pre.conf" : "kefu-mt-sdk-publish.conf");
    }

    public static String getMtType() {
        return AppConfig.get("mtType");
    }
}
