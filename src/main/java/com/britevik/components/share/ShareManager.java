/*
 * Shares content to one chosen social platform from an activity or fragment. share(platform)
 * checks the network, shows a loading dialog and logs an analytics event. It blocks some platforms
 * when CountryLocator reports the matching region, and otherwise passes a payload built by
 * ShareHelper.create from sourceContent to a ShareController. Google+, WhatsApp and Email first
 * need storage permission, and the chosen platform waits in pendingPlatform until
 * onStoragePermissionGranted resumes it. Outcomes arrive through ShareResultListener,
 * onActivityResult and handleShareResult.
 */
package com.britevik.components.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.britevik.common.log.NetworkUtils;
import com.britevik.common.log.ToastUtil;
import com.britevik.common.permisson.easypermissions.EasyPermissions;
import com.britevik.components.R;
import com.britevik.components.module.SourceContent;
import com.britevik.socialshare.module.ShareListener;
import com.britevik.socialshare.platform.EmailShare;
import com.britevik.socialshare.platform.GooglePlusShare;
import com.britevik.socialshare.platform.ImageShare;
import com.britevik.socialshare.platform.LinkShare;
import com.britevik.socialshare.platform.PinterestShare;
import com.britevik.socialshare.platform.ShareController;
import com.britevik.socialshare.platform.WhatsappShare;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.LoadingDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareManager {

    /**
     * Package-private so ShareResultListener can toast on the current activity. release sets it to
     * null, after which share returns early.
     */
    Activity activity;

    private ShareController shareHelper;

    private String url;

    private String title;

    private SourceContent sourceContent;

    /**
     * Set by share after the network check and read by shareToPendingPlatform, so it must already
     * hold the platform when storage permission is requested.
     */
    private SHARE_MEDIA pendingPlatform;

    private String subject;

    /**
     * onStoragePermissionGranted ignores results that carry any other code.
     */
    private static int REQUEST_CODE=100;

    /**
     * Non-null only when the manager is built from a fragment; the permission request then goes
     * through the fragment instead of the activity.
     */
    private Fragment fragment;

    public ShareManager(Activity activity) {
        this.activity = activity;
        shareHelper = new ShareController(activity, createShareListener(activity));
        // The region check below reads this locator, so it is loaded here (once, then every 7 hours).
        CountryLocator.getInstance().refreshCountry(activity);
    }

    /**
     * Handles only the three platforms routed through shareWithStoragePermission; a null or any
     * other pending platform does nothing.
     */
    private void shareToPendingPlatform() {
        if (pendingPlatform != null) {
            switch(pendingPlatform)
            {
                case EMAIL:
                    shareHelper.share(new EmailShare(), ShareHelper.create(activity, sourceContent, SHARE_MEDIA.EMAIL));
                    break;
                case WHATSAPP:
                    shareHelper.share(new WhatsappShare(), ShareHelper.create(activity, sourceContent, SHARE_MEDIA.WHATSAPP));
                    break;
                case GOOGLEPLUS:
                    shareHelper.share(new GooglePlusShare(), ShareHelper.create(activity, sourceContent, SHARE_MEDIA.GOOGLEPLUS));
                    break;
            }
        }
    }

    /**
     * Shares at once when write-storage access is already held. Otherwise it only makes the
     * request and returns, leaving the loading dialog up until onStoragePermissionGranted resumes
     * the share.
     */
    private void shareWithStoragePermission() {

        if (EasyPermissions.hasPermissions((Context) activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            shareToPendingPlatform();
        } else {
            if (fragment != null)
                EasyPermissions.requestPermissions(fragment, REQUEST_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            else
                EasyPermissions.requestPermissions(activity, REQUEST_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void onShareFailed() {

        finishLoading(true);
    }

    private ShareListener createShareListener(final Activity activity) {

        return new ShareResultListener(this, activity);
    }

    public void setSourceContent(SourceContent sourceContent) {
        this.sourceContent = sourceContent;
    }

    /**
     * In this class url, title and subject feed only the analytics events and the getters; the
     * shared payload itself comes from sourceContent.
     */
    public void setShareInfo(String title, String url,SourceContent sourceContent) {
        this.url = url;
        this.title = title;
        this.sourceContent = sourceContent;
    }

    /**
     * fragment.getActivity() can return null for a fragment that is not attached; the controller
     * is still built, the country refresh is skipped, and share returns early while activity stays
     * null.
     */
    public ShareManager(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        shareHelper = new ShareController(activity, createShareListener(activity));
        if (activity != null) {
            CountryLocator.getInstance().refreshCountry(activity);
        }
    }

    public void setShareInfoWithSubject(String title, String url, String subject,SourceContent sourceContent) {
        this.url = url;
        this.title = title;
        this.subject = subject;
        this.sourceContent = sourceContent;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * The platform is remembered and the dialog shown only after the network check, so an offline
     * call leaves the earlier pending platform untouched.
     */
    public void share(SHARE_MEDIA platform) {

        // Does nothing after release or while the activity is finishing.
        if (null == activity || activity.isFinishing()) return;

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showShortToastResource(activity, R.string.no_network);
            return;
        }

        pendingPlatform = platform;
        // Each region-blocked branch dismisses this dialog itself; other outcomes are dismissed by
        // the share listener, handleShareResult or finishLoading.
        LoadingDialog.getInstance().show(activity, activity.getString(R.string.sharing));

        switch (platform) {

            // Every case logs the same event with url, title, subject and a per-platform label,
            // before any region check, so blocked attempts are still counted.
            case FACEBOOK:
                // For calculating how many users are using Social Sharing
                AnalyticsTracker.instance.buildRequestFromPairs("210002", "T0006", url,
                        "T0017", title,
                        "T0045", subject,
                        "T0029", "Facebook",
                        "T0055", "1.00.00");
                // isUkOrChina stays false until the locator has loaded a country, so shares made
                // before the lookup finishes are not blocked.
                if (CountryLocator.getInstance().isUkOrChina()) {
                    ToastUtil.showShortToastResource(activity, R.string.unable_to_access_facebook);
                    LoadingDialog.getInstance().dismiss();
                    return;
                }
                // Facebook, LinkedIn and WeChat go out as link shares, Twitter as an image share
                // and Pinterest with its own share type.
                shareHelper.share(new LinkShare(), ShareHelper.create(activity, sourceContent, SHARE_MEDIA.FACEBOOK));
                break;
            case TWITTER:
                AnalyticsTracker.instance.buildRequestFromPairs("210002", "T0006", url,
                        "T0017", title,
                        "T0045", subject,
                        "T0029", "Twitter",
                        "T0055", "1.00.00");
                if (CountryLocator.getInstance().isUkOrChina()) {
                    ToastUtil.showShortToastResource(activity, R.string.unable_to_access_twitter);
                    LoadingDialog.getInstance().dismiss();
                    return;
                }
                shareHelper.share(new ImageShare(), ShareHelper.create(activity, sourceContent, SHARE_MEDIA.TWITTER));
                break;
            // LinkedIn, WhatsApp, WeChat and Email have no region check.
            case LINKEDIN:
                AnalyticsTracker.instance.buildRequestFromPairs("210002", "T0006", url,
                        "T0017", title,
                        "T0045", subject,
                        "T0029", "Linkdein",
                        "T0055", "1.00.00");
                shareHelper.share(new LinkShare(), ShareHelper.create(activity, sourceContent, SHARE_MEDIA.LINKEDIN));
                break;
            case GOOGLEPLUS:
                AnalyticsTracker.instance.buildRequestFromPairs("210002", "T0006", url,
                        "T0017", title,
                        "T0045", subject,
                        "T0029", "Google+",
                        "T0055", "1.00.00");
                if (CountryLocator.getInstance().isUkOrChina()) {
                    ToastUtil.showShortToastResource(activity, R.string.unable_to_access_google_plus);
                    LoadingDialog.getInstance().dismiss();
                    return;
                }
                // Google+, like WhatsApp and Email below, goes through the permission path that
                // ends in shareToPendingPlatform.
                shareWithStoragePermission();
                break;
            case PINTEREST:
                AnalyticsTracker.instance.buildRequestFromPairs("210002", "T0006", url,
                        "T0017", title,
                        "T0045", subject,
                        "T0029", "Pinterest",
                        "T0055", "1.00.00");
                if (CountryLocator.getInstance().isUkOrChina()) {
                    ToastUtil.showShortToastResource(activity, R.string.unable_to_access_pinterest);
                    LoadingDialog.getInstance().dismiss();
                    return;
                }
                shareHelper.share(new PinterestShare(), ShareHelper.create(activity, sourceContent, SHARE_MEDIA.PINTEREST));
                break;
            case WHATSAPP:
                AnalyticsTracker.instance.buildRequestFromPairs("210002", "T0006", url,
                        "T0017", title,
                        "T0045", subject,
                        "T0029", "WhatsApp",
                        "T0055", "1.00.00");

                shareWithStoragePermission();
                break;
            case WEIXIN:
                AnalyticsTracker.instance.buildRequestFromPairs("210002", "T0006", url,
                        "T0017", title,
                        "T0045", subject,
                        "T0029", "WeChat",
                        "T0055", "1.00.00");
                shareHelper.share(new LinkShare(), ShareHelper.create(activity, sourceContent, SHARE_MEDIA.WEIXIN));
                break;
            case EMAIL:
                AnalyticsTracker.instance.buildRequestFromPairs("210002", "T0006", url,
                        "T0017", title,
                        "T0045", subject,
                        "T0029", "Email",
                        "T0055", "1.00.00");
                shareWithStoragePermission();
                break;
        }
    }

    /**
     * With withMsg false it only closes the dialog; onShareFailed passes true to also show the
     * failure toast.
     */
    public void finishLoading(boolean withMsg) {
        LoadingDialog.getInstance().dismiss();
        if (withMsg) {
            ToastUtil.showShortToastResource(activity, R.string.share_failed);
        }

    }

    public void onStoragePermissionGranted(int requestCode) {
        if (requestCode == REQUEST_CODE) {
            shareToPendingPlatform();
        }
    }

    /**
     * Hands the result to the Umeng SDK first, then checks the same request code in
     * handleShareResult.
     */
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {

        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);

        handleShareResult(activity,requestCode, resultCode, data);
    }

    /**
     * Later share calls return at the null guard. The SDK is released through the parameter
     * because the field is already null by then.
     */
    public void release(Activity activity) {
        this.activity = null;
        this.fragment = null;

        UMShareAPI.get(activity).release();
    }

    /**
     * Static, so it needs no manager. Only the four fixed request codes dismiss the dialog and
     * show the completion toast, whatever resultCode and data hold; any other code is ignored.
     */
    public static void handleShareResult(Context context,int requestCode, int resultCode, Intent data) {
        if (requestCode == 4098 || requestCode == 4099 || requestCode == 4100 || requestCode == 4101)
        {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showShortToastResource(context, R.string.sharing_completed);
        }
    }
}
