/*
 * Shares a picture from picUrl through the Umeng ShareAction. The picture carries its own title
 * and description, and the share also carries the text, subject and target platform.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

public class ImageShare extends Sharer {

    @Override
    public void share(Activity activity, ShareContent content, ShareListener listener) {

        UMImage umImage = new UMImage(activity, content.picUrl);
        umImage.setTitle(content.accessoryTitle);
        umImage.setDescription(content.accessoryDescription);

        ShareAction shareAction = new ShareAction(activity);
        shareAction.withText(content.shareText)
                .withSubject(content.subject)
                .withMedia(umImage)
                .setPlatform(content.platform);

        // The callback is set only when a listener was given. A null listener means the result is
        // not reported.
        if (listener != null){
            shareAction.setCallback(listener);
        }
        shareAction.share();
    }
}
