/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), a vendor jar no registry serves: a plain
 * stand-in that lets the code run. There is no MiPush server here, so a registration never completes.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}
