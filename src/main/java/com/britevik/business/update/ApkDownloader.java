/*
 * Downloads an installer file on one background thread, then starts the system installer on it.
 * The address is resolved against the configured base URL. The body is written to the app's
 * download folder, and progress goes to the registered UpdateNotifier. A flag held under the
 * instance lock lets only one download run at a time. Whether it succeeds or fails, the
 * notification is removed and the flag is cleared when the thread ends.
 */
package com.britevik.business.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.britevik.business.AppConfig;
import com.britevik.business.modle.DownloadApkContent;
import com.britevik.common.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version's installer in the background, showing its progress in the update
 * notification (AppConfig's UpdateNotifier), then opens the installer. A relative address is taken
 * from the API server (baseUrl). One download runs at a time.
 */
public class ApkDownloader {

    static final String TAG = "ApkDownloader";
    /**
     * The authority passed to FileProvider. getUriForFile throws IllegalArgumentException if no
     * provider with this authority exists or the file lies outside its configured paths.
     */
    static final String FILE_PROVIDER = "com.britevik.buyers.fileprovider";

    private static final ApkDownloader INSTANCE = new ApkDownloader();

    /**
     * A separate plain client, so none of the interceptors of the app's other client apply to
     * these downloads.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Read and written only while holding this instance's lock.
     */
    private boolean downloading;

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isDownloading() {
        return downloading;
    }

    public synchronized void download(final DownloadApkContent content) {
        // A call made while a download runs is dropped silently, not queued.
        if (downloading) {
            return;
        }
        // Set before the thread starts, so a second call that arrives right away is already
        // refused.
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Install runs only after save has returned the complete file.
                    install(save(content));
                } catch (Exception e) {
                    // Failures are logged, not rethrown; the caller learns of them only through
                    // isDownloading turning false.
                    Logger2.error(TAG, "download failed: " + e);
                } finally {
                    // Runs on success and failure alike, so no progress notification is left
                    // behind.
                    UpdateNotifier notifier = AppConfig.getInstance().getUpdateNotifyAdapter();
                    if (notifier != null) {
                        notifier.cancelNotify();
                    }
                    // Cleared last and under the lock, so a new download can start only after this
                    // one has fully finished.
                    synchronized (ApkDownloader.this) {
                        downloading = false;
                    }
                }
            }
        }, TAG).start();
    }

    File save(DownloadApkContent content) throws Exception {
        Context context = AppConfig.getInstance().getContext();
        // With no baseUrl, String.valueOf gives "null", which HttpUrl.parse rejects, so the
        // content URL must then be absolute.
        HttpUrl base = HttpUrl.parse(String.valueOf(AppConfig.getInstance().getProperty("baseUrl")));
        // resolve keeps an absolute address as it is and places a relative path against the base's
        // path. HttpUrl.get throws IllegalArgumentException for a relative address.
        HttpUrl url = base == null ? HttpUrl.get(content.url) : base.resolve(content.url);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // A file of the same name from an earlier download is overwritten.
        File target = new File(dir, content.fileName);
        UpdateNotifier notifier = AppConfig.getInstance().getUpdateNotifyAdapter();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            // The server's Content-Length is used when it is positive; otherwise the size from the
            // update info is used instead.
            long length = response.body().contentLength() > 0 ? response.body().contentLength() : content.contentLength;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int shown = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // With a length of 10,000,000 and 1,234,567 bytes read, percent is 12, in
                    // bucket 2.
                    int percent = length > 0 ? (int) (read * 100 / length) : 0;
                    // The notification is updated only when the 5% bucket changes, at most 21
                    // times. Since shown starts at -1, the first chunk always shows. With no known
                    // length it shows "0%" once.
                    if (notifier != null && percent / 5 != shown) {
                        shown = percent / 5;
                        notifier.showUpdateNotify(percent + "%", null);
                    }
                }
            }
        }
        return target;
    }

    void install(File apk) {
        Context context = AppConfig.getInstance().getContext();
        // A content URI from FileProvider, as the installer cannot be given a plain file path.
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
