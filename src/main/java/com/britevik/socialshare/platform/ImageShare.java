package com.britevik.socialshare.platform;

import android.app.Activity;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.f_2;

public class ImageShare extends Sharer {

    @Override
    public void share(Activity activity, ShareContent content, ShareListener listener) {

        // Media is built from picUrl directly. There is no local download step as in IntentSharer.
        f_2 umImage = new f_2(activity, content.picUrl);
        umImage.b(content.accessoryTitle);
        umImage.a(content.accessoryDescription);

        ShareAction shareAction = new ShareAction(activity);
        shareAction.withText(content.shareText)
                .withSubject(content.subject)
                .withMedia(umImage)
                .setPlatform(content.platform);

        // The callback is set only for a non-null listener. The share still runs without one.
        if (listener != null){
            shareAction.setCallback(listener);
        }
        shareAction.share();
    }
}
