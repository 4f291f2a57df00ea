/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor jar no registry serves: a plain stand-in
 * that lets the code run. No share platform client is reachable here, so a share reports an error.
 */
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;
    boolean openShareEditActivity;
    int facebookAuthType;
    int linkedInFriendScope;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }

    public UMShareConfig isOpenShareEditActivity(boolean open) {
        openShareEditActivity = open;
        return this;
    }

    public UMShareConfig setFacebookAuthType(int type) {
        facebookAuthType = type;
        return this;
    }

    public UMShareConfig setShareToLinkedInFriendScope(int scope) {
        linkedInFriendScope = scope;
        return this;
    }
}
