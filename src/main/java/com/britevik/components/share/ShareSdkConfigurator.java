/*
 * Sets up the Umeng share SDK: initPlatforms registers per-platform app credentials, and init sets
 * global SDK flags and installs the config from buildShareConfig on the context's UMShareAPI.
 */
package com.britevik.components.share;

import android.content.Context;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

/**
 * umeng share
 */
public class ShareSdkConfigurator {

    public static void initPlatforms() {
        //weixin
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setTwitter("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        PlatformConfig.setPinterest("YOUR_PINTEREST_APP_ID");
    }

    private static UMShareConfig buildShareConfig() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(false);
        config.isOpenShareEditActivity(true);
        config.setFacebookAuthType(1);
        config.setShareToLinkedInFriendScope(0);
        return config;
    }

    /**
     * init does not call initPlatforms, so platform credentials are registered only when that
     * method is also called. The Config flags are static and apply to the whole process.
     */
    public static void init(Context context) {
        Config.DEBUG = true;

        Config.isJumptoAppStore = true;
        com.umeng.socialize.utils.Log.LOG = false;

        UMShareAPI.get(context).setShareConfig(buildShareConfig());
    }
}
