/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), a vendor jar no registry serves: a plain
 * stand-in that lets the code run. There is no MiPush server here, so a registration never completes.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
