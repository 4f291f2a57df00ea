/*
 * Base type for every share method. Implementations share through Umeng, Android intents or a URL.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;

public abstract class Sharer {

    public abstract void share(Activity activity, ShareContent content, ShareListener listener);
}
