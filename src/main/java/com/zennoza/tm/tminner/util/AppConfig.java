package com.zennoza.tm.tminner.util;

import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App里的一些配置
 */
public class AppConfig {

    public static final int DEFAULT_LIMIT = 1000;
    static final String PERSON_CHAT_TYPE     = "PERSON";
    static final String GROUP_CHAT_TYPE      = "GROUP";
    static final String OFFICIAL_CHAT_TYPE   = "OFFICIAL";

    public static List<String> chatList = new ArrayList<>();
    // Recent-contact types kept on the device only: the friend-verification entry, and chats with
    // contacts who are not (yet) friends.
    public static int VERIFICATION_CONTACT_TYPE = 20 * 1000;
    public static int CONTACT_TYPE = 30 * 1000;
    // The friend-group type of the device group.
    public static int DEVICE_GROUP_TYPE = 10 * 1000;

    static HashMap<String,Object> cache = new HashMap<>();
    public static boolean enabled = false;

    public static String appName = "talvino";

    // 根据SDK配置选择应用名称
    public static String getAppName() {
        if (MTDtManager.getDefault().getSdkConfig().isTalviNo) {
            return appName = "talvino";
        } else {
            return appName = "britevik";
        }
    }


}
