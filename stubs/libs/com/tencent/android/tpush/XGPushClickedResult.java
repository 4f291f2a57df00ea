/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), a vendor jar no registry serves: a plain
 * stand-in that lets the code run. There is no XG server here, so a registration never completes.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    String title;
    String content;
    String customContent;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
