package com.britevik.buyers.activity.tm.module;

/**
 * What a page opened in the web view is; its tag goes in the "targetType" extra.
 */
public enum WebViewType {
    UnKnow("unknow"),
    Discovery("discovery"),
    CustomerServiceChatUrl("customerServiceChatUrl");

    private String value;

    private WebViewType(String value) {
        this.value = value;
    }

    public static String getValue(WebViewType type) {
        return type.value;
    }
}
