/*
 * Base for sharers that launch a URL. share calls doShare directly, with no picture download and
 * no main-thread handler.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;

public abstract class UrlSharer extends Sharer {

    @Override
    public void share(Activity activity, ShareContent content, ShareListener listener) {
        doShare(activity, listener, content);
    }

    protected abstract void doShare(Activity activity, ShareListener listener, ShareContent content);

}
