/*
 * Reports share outcomes from the ShareController for one ShareManager. Each result, error or
 * cancel dismisses the shared loading dialog. Toasts go to the manager's current activity, while
 * app-store redirects use the activity captured at construction.
 */
package com.britevik.components.share;

import android.app.Activity;

import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;
import com.britevik.socialshare.module.ShareListener;
import com.britevik.widget.dialog.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener extends ShareListener {
    final Activity activity;

    final ShareManager owner;

    ShareResultListener(ShareManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResult(final SHARE_MEDIA platform) {
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showShortToastResource(owner.activity, R.string.sharing_completed);
    }

    /**
     * Email errors get an email-specific toast. WhatsApp and Google+ errors get the generic
     * failure toast plus ShareHelper.openMarket with that app's package name. Any other platform
     * only closes the dialog.
     */
    @Override
    public void onError(final SHARE_MEDIA platform, Throwable throwable) {
        LoadingDialog.getInstance().dismiss();
        if(platform==SHARE_MEDIA.EMAIL)
        {
            ToastUtil.showShortToastResource(owner.activity, R.string.share_failed_email);
        }
        else if(platform== SHARE_MEDIA.WHATSAPP)
        {
            ToastUtil.showShortToastResource(owner.activity, R.string.share_failed);
            ShareHelper.openMarket(activity, "com.whatsapp");
        }
        else if(platform== SHARE_MEDIA.GOOGLEPLUS)
        {
            ToastUtil.showShortToastResource(owner.activity, R.string.share_failed);
            ShareHelper.openMarket(activity, "com.google.android.apps.plus");
        }
    }

    /**
     * A cancel shows the same failure toast as an error.
     */
    @Override
    public void onCancel(final SHARE_MEDIA platform) {
        ToastUtil.showShortToastResource(owner.activity, R.string.share_failed);
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onStart(final SHARE_MEDIA platform) {

    }
}
