/*
 * Sends the share content to an email app through an ACTION_SEND intent. The long text is used
 * when present, and the short text otherwise. A local picture is attached when ShareUtils can make
 * a uri for it. If no activity can be started, the listener gets the not-installed error.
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

public class EmailShare extends IntentSharer {

    @Override
    protected void doShare(Activity activity, ShareListener listener, ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("vnd.android.cursor.dir/email");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.subject);
        // When shareLongText is null or empty, shareText goes into the body instead. For example,
        // an empty long text and shareText "Hi" give the body "Hi".
        if (TextUtils.isEmpty(content.shareLongText)){
            intent.putExtra(Intent.EXTRA_TEXT, content.shareText);
        }else{
            intent.putExtra(Intent.EXTRA_TEXT, content.shareLongText);
        }

        // The picture is attached only when ShareUtils returns a uri. Otherwise the mail is sent
        // as text only.
        Uri picUri = ShareUtils.getFileUri(activity, content.LocalPicPath);
        if (picUri != null){
            intent.putExtra(Intent.EXTRA_STREAM, picUri);
        }

        try {
            // The request code lets the caller's onActivityResult tell an email result apart from
            // the other platforms' results.
            activity.startActivityForResult(intent, RequestCodes.EMAIL_REQUEST_CODE);
        }catch (Exception e){
            e.printStackTrace();
            if (listener != null){
                listener.onError(getPlatform(), createNotInstalledError());
            }
        }
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.EMAIL;
    }

    @Override
    protected IllegalArgumentException createNotInstalledError() {
        return new IllegalArgumentException("Email have not been installed.");
    }
}
