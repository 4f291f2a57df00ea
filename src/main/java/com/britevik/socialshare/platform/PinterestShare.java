/*
 * Opens Pinterest's pin-creation page with an ACTION_VIEW intent. The link, the picture's remote
 * url and the text are URL-encoded into the query. The picture is not downloaded first, because
 * this goes through UrlSharer.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;
import com.britevik.socialshare.request.RequestCodes;
import com.britevik.socialshare.util.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PinterestShare extends UrlSharer {

    //https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s
    @Override
    protected void doShare(Activity activity, ShareListener listener, ShareContent content) {
        String pageUrl = content.linkUrl;
        String imageUrl = content.picUrl;
        String desc = content.shareText;
        // Each value is encoded before formatting, so characters such as & or spaces in the text
        // cannot break the query string.
        String format = String.format("https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s", ShareUtils.urlEncode(pageUrl), ShareUtils.urlEncode(imageUrl), ShareUtils.urlEncode(desc));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(format));
        // ShareUtils.applyPackage receives the intent and the Pinterest package name before
        // launch.
        ShareUtils.applyPackage(activity, intent, "com.pinterest");

        try {
            activity.startActivityForResult(intent, RequestCodes.PINTEREST_REQUEST_CODE);
        }catch (Exception e){
            if (listener != null){
                listener.onError(SHARE_MEDIA.PINTEREST, new IllegalArgumentException("Pinterest have not been installed."));
            }
        }
    }
}
