/*
 * Shares to Google+ with an ACTION_SEND intent aimed at one activity in the Google+ app. The
 * intent carries the text and link, the subject, and an optional local picture. It goes through
 * startActivityForResult, and any failure to launch is reported as the not-installed error.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;
import com.britevik.socialshare.request.RequestCodes;
import com.britevik.socialshare.util.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class GooglePlusShare extends IntentSharer {

    @Override
    protected void doShare(Activity activity, ShareListener listener, ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*;text/plain");
        // The link follows the text on a new line. For example, "Hi" and a link L give "Hi\r\nL".
        intent.putExtra(Intent.EXTRA_TEXT, content.shareText + "\r\n" + content.linkUrl);
        intent.putExtra(Intent.EXTRA_SUBJECT, content.subject);

        // A uri is looked up only when a local picture path exists. IntentSharer sets this path
        // after it downloads picUrl.
        if (!TextUtils.isEmpty(content.LocalPicPath)){
            Uri picUri = ShareUtils.getFileUri(activity, content.LocalPicPath);
            if (picUri != null){
                intent.putExtra(Intent.EXTRA_STREAM, picUri);
            }
        }

        // The intent names an exact package and activity class. If that component is absent,
        // startActivityForResult throws, and the catch below turns this into the not-installed
        // error.
        intent.setClassName("com.google.android.apps.plus",
                "com.google.android.libraries.social.gateway.GatewayActivity");
        try {
            activity.startActivityForResult(intent, RequestCodes.GOOGLEPLUS_REQUEST_CODE);
        }catch (Exception e){
            e.printStackTrace();
            if (listener != null){
                listener.onError(getPlatform(), createNotInstalledError());
            }
        }
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.GOOGLEPLUS;
    }

    @Override
    protected IllegalArgumentException createNotInstalledError() {
        return new IllegalArgumentException("GooglePlus have not been installed.");
    }
}
