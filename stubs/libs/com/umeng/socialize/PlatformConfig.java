/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor jar no registry serves: a plain stand-in
 * that lets the code run. No share platform client is reachable here, so a share reports an error.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** The app keys of each share platform. */
public class PlatformConfig {
    static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, new String[] {appId, appSecret});
    }

    public static void setTwitter(String consumerKey, String consumerSecret) {
        KEYS.put(SHARE_MEDIA.TWITTER, new String[] {consumerKey, consumerSecret});
    }

    public static void setPinterest(String appId) {
        KEYS.put(SHARE_MEDIA.PINTEREST, new String[] {appId});
    }
}
