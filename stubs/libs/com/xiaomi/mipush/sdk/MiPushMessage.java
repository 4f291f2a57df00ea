/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), a vendor jar no registry serves: a plain
 * stand-in that lets the code run. There is no MiPush server here, so a registration never completes.
 */
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
    String title;
    String content;
    Map<String, String> extra = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
