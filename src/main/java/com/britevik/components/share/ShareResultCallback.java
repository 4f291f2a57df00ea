/*
 * Callback interface reporting a finished share with its platform, or a cancelled one.
 */
package com.britevik.components.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareResultCallback {

    /**
     * complete
     */
    void onComplete(SHARE_MEDIA platform);

    /**
     * cancel
     */
    void onCancel();

}
