/*
 * Keeps one activity and listener and sends each share request to the given Sharer.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;

public class ShareController {

    private Activity activity;

    private ShareListener listener;

    public ShareController(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void share(Sharer sharer, ShareContent shareContent){
        // The listener is not checked and may be null. Each sharer skips its callbacks when the
        // listener is null.
        if(sharer == null || shareContent == null || activity == null){
            throw new IllegalArgumentException("Please init listener 、shareContent or activity");
        }
        sharer.share(activity, shareContent, listener);
    }

}
