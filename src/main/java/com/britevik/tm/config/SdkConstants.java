/*
 * Holds SDK-wide constants plus an eagerly created singleton that stores the active SdkConfig.
 * setConfig must run before the getters, because they read config directly and throw
 * NullPointerException while it is null.
 */
package com.britevik.tm.config;

import com.britevik.tm.login.ChatMessageSender;

import java.util.List;

/**
 * sdk内的常量
 */
public class SdkConstants {

    public static final String DEFAULT_LOCALE_CODE = "zh_cn";

    public static final int PAGE_SIZE = 20;

    public static final int SMALL_PAGE_SIZE=10;

    /**
     * Pairs are separated by semicolons, and each pair is an extension and a number separated by a
     * comma, such as "png,3".
     */
    public static final String IMAGE_TYPE_MAP = "bmp,1;jpg,2;png,3;gif,4";

    public static final String MSG_TYPE_TEXT ="text";
    public static final String MSG_TYPE_PIC = "pic";


    //消息验证
    public static final String STATUS_REJECTED = "rejected";
    public static final String STATUS_UNHANDLED = "unhandled";
    public static final String STATUS_AGREED = "agreed";

    /**
     * Evaluates to 30000 milliseconds.
     */
    public static final long CONFIG_TIMEOUT_MS = 30 * 1000;

    public static final int LIST_LIMIT =1000;

    public static final int MAX_BADGE_COUNT = 99;
    public static final String MAX_BADGE_TEXT = "99+";
    public static final String ZERO_COUNT_TEXT = "0";

    //sdk编译环境配置信息 --dev or release
    public static final String DEV_CONFIG_FILE="mt-sdk-dev.conf";

    private static SdkConstants INSTANCE = new SdkConstants();

    private SdkConfig config;

    public static SdkConstants getInstance() {
        return INSTANCE;
    }

    public String getApplicationId() {
        return config.applicationId;
    }

    public List<Integer> getTypeCodes() {
        return config.typeCodes;
    }

    public boolean isDebug() {
        return config.debug;
    }

    public List<String> getProductNames() {
        return config.productNames;
    }

    public void setConfig(SdkConfig sdkConfig) {
        // A null config is ignored and the previous one stays active. A non-null config also
        // passes its login interface, dialog texts and button text to ChatMessageSender.
        if (sdkConfig != null) {
            this.config = sdkConfig;
            ChatMessageSender.getInstance().setLoginInterface(this.config.loginInterface);
            ChatMessageSender.getInstance().setDialogTexts(this.config.dialogTitle, this.config.dialogContent);
            ChatMessageSender.getInstance().setConfirmSingleButtonText(this.config.confirmSingleButtonText);
        }
    }
}
