/*
 * Shares to WhatsApp with an ACTION_SEND intent limited to its package. The text is always sent. A
 * picture is added only when a local file uri is available, and the MIME type is chosen to match.
 * An ActivityNotFoundException is reported as the not-installed error.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;
import com.britevik.socialshare.request.RequestCodes;
import com.britevik.socialshare.util.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WhatsappShare extends IntentSharer {


    @Override
    protected void doShare(Activity activity, ShareListener listener, ShareContent content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, content.shareText);

        if(TextUtils.isEmpty(content.LocalPicPath)){
            intent.setType("text/plain");
        }else {
            Uri picUri = ShareUtils.getFileUri(activity, content.LocalPicPath);
            if (picUri != null){
                intent.putExtra(Intent.EXTRA_STREAM, picUri);
                intent.setType("image/*");
            } else {
                intent.setType("text/plain");
            }
        }
        // Lets the receiving app read the attached file uri. The flag is harmless when only text
        // is sent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            activity.startActivityForResult(intent, RequestCodes.WHATSAPP_REQUEST_CODE);
        }  catch (ActivityNotFoundException e) {
            e.printStackTrace();
            if (listener != null){
                listener.onError(getPlatform(),createNotInstalledError());
            }
        }
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.WHATSAPP;
    }

    @Override
    protected IllegalArgumentException createNotInstalledError() {
        return new IllegalArgumentException("Whatsapp have not been installed.");
    }
}
