/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), a vendor jar no registry serves: a plain
 * stand-in that lets the code run. There is no MiPush server here, so a registration never completes.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        if (Logger.logger != null) {
            Logger.logger.log("MiPush unavailable: registration of " + appId + " not sent");
        }
    }
}
