/*
 * Listener that ignores every share event (start, result, error, cancel), usable where a listener
 * is required or as a base that overrides only the needed events.
 */
package com.britevik.socialshare.module;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
