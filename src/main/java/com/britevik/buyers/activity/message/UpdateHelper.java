/*
 * Entry points for checking for an app update and downloading it. checkUpdate sends the request
 * with an UpdateCheckCallback that handles the reply. downloadUpdate passes the APK link, a file
 * name and the size to ApkDownloader.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;

import com.britevik.business.BusinessApi;
import com.britevik.business.modle.DownloadApkContent;
import com.britevik.business.modle.response.Update;
import com.britevik.business.update.ApkDownloader;
import com.britevik.buyers.activity.R;
import com.britevik.widget.dialog.LoadingDialog;

public class UpdateHelper {

    private static final String FILE_PROVIDER_AUTHORITY = "com.britevik.buyers.update.fileprovider";

    public interface OnUpdateListener {
        void onUpdate(Update update);
    }

    public static void checkUpdate(Activity context, boolean showNoUpdateToast, OnUpdateListener listener) {

        // The loading dialog appears only for a manual check, only when it is not already showing,
        // and only on an activity that is not finishing.
        if (showNoUpdateToast && !LoadingDialog.getInstance().isShowing() && context != null && !context.isFinishing()) {
            LoadingDialog.getInstance().show(context, context.getString(R.string.mic_loading));
        }

        BusinessApi.checkUpdate(
                new UpdateCheckCallback(context, context, listener, showNoUpdateToast)
        );
    }

    public static void downloadUpdate(Update update) {

        // File name example: versionInfo "5.2" gives "MIC_for_Buyer_V5.2.apk". contentLength must
        // parse as a long, or NumberFormatException is thrown.
        DownloadApkContent downloadApkContent =
                new DownloadApkContent(
                        update.content.upgradeUrl,
                        "MIC_for_Buyer_V" + update.content.versionInfo + ".apk",
                        Long.parseLong(update.content.contentLength)
                );

        ApkDownloader.getInstance().download(downloadApkContent);
    }
}
