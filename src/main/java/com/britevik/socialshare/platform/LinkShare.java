/*
 * Shares a web link through the Umeng ShareAction. The UMWeb carries its own title and
 * description, and the share also carries the text, subject and platform.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

public class LinkShare extends Sharer {

    @Override
    public void share(Activity activity, ShareContent content, ShareListener listener) {
        UMWeb link = new UMWeb(content.linkUrl);
        link.setTitle(content.accessoryTitle);
        link.setDescription(content.accessoryDescription);

        ShareAction shareAction = new ShareAction(activity);
        shareAction.withText(content.shareText)
                    .withSubject(content.subject)
                    .withMedia(link)
                    .setPlatform(content.platform);
        // The listener is attached as the callback only when it is non-null.
        if (listener != null) {
            shareAction.setCallback(listener);
        }
        shareAction.share();
    }
}
