package com.zennoza.tm.tminner;

/**
 * Whether the SDK has made its first connection: until then a network change does not connect.
 */
public final class InitHelper {

    private static final InitHelper INSTANCE = new InitHelper();

    private volatile boolean firstLoad;

    public static InitHelper getDefault() {
        return INSTANCE;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }
}
