/*
 * Resolves where one image for a view should come from and hands it to its owning loader. run
 * checks, in order, a caller-supplied local file, the owner's cache path for the url, and a
 * thumbnail file under the owner's base directory, and shows the first that qualifies; only when
 * none does is a download started toward the thumbnail path. Without write permission to external
 * storage these checks are skipped and the task goes straight to showLoading and fetchFile. All
 * display work goes through owner methods keyed by taskId and the weakly held view, so this class
 * keeps only the immutable request parameters.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.Manifest;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;

import java.io.File;
import java.lang.ref.WeakReference;

class ImageLoadTask implements Runnable {
    final ImageLoader2 owner;
    final int mode;
    final String url;
    final int taskId;

    /**
     * Held weakly so a queued task does not keep a discarded view reachable; owner methods receive
     * the reference, not the view itself.
     */
    final WeakReference viewRef;

    final StatusListener callback;
    final com.bumptech.glide.RequestManager requestManager;

    final int width;
    final int height;
    final int maxWidth;
    final int maxHeight;

    /**
     * When true, the loading placeholder is skipped for files found on disk; the download path at
     * the end still shows it.
     */
    final boolean fromCache;
    final String localPath;

    ImageLoadTask(ImageLoader2 owner, String url, int taskId, WeakReference viewRef,
                  StatusListener callback, int width, int height, int mode, com.bumptech.glide.RequestManager manager, int maxWidth, int maxHeight, String localPath, boolean fromCache) {
        this.owner = owner;
        this.url = url;
        this.taskId = taskId;

        this.viewRef = viewRef;

        this.callback = callback;
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.requestManager = manager;
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
        this.localPath = localPath;
        this.fromCache = fromCache;
    }

    @Override
    public void run() {
        // Without write permission nothing on disk is consulted, but the thumbnail destination is
        // still computed so fetchFile has a target path.
        if (!owner.hasPermission(MTSDKCore.getDefault().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String fileName = owner.thumbnailName(url);

            String dstPath = owner.baseDir + fileName;
            File dstFile = new File(dstPath);

            owner.showLoading(taskId, viewRef,
                    callback, width, height);

            owner.fetchFile(taskId, mode, viewRef, width, height, requestManager, callback,
                    url, dstFile, maxWidth, maxHeight);
            return;
        }
        // A nonempty localPath naming an existing regular file wins over every cached copy; any
        // other value falls through to the cache checks.
        if (StringUtils2.isNotEmpty(localPath)) {
            File file = new File(localPath);
            if (file.isFile() && file.exists()) {
                if (!fromCache) {
                    owner.showLoading(taskId, viewRef,
                            callback, width, height);
                }
                // Mode 4 goes to showLoadedImage and every other mode to showDownloaded; both get
                // the same file, key and sizes, and only the latter also receives the mode.
                if (mode == 4) {
                    owner.showLoadedImage(taskId, true, viewRef,
                            requestManager, callback, localPath, file, maxWidth, maxHeight, width, height);
                } else {
                    owner.showDownloaded(taskId, true, mode, viewRef,
                            requestManager, callback, localPath, file, maxWidth, maxHeight, width, height);
                }
                return;
            }
        }
        // check raw-file
        String filePath = owner.cachePath(url);
        File rawFile = new File(filePath);
        // Files of 100 bytes or fewer count as absent, so a 0-byte leftover, for example, falls
        // through to the thumbnail check instead of being displayed.
        if (rawFile.exists()
                && rawFile.length() > 100) {
            if (!fromCache) {
                owner.showLoading(taskId, viewRef,
                        callback, width, height);
            }
            if (mode == 4) {
                owner.showLoadedImage(taskId, true, viewRef,
                        requestManager, callback, url, rawFile, maxWidth, maxHeight, width, height);
            } else {
                owner.showDownloaded(taskId, true, mode, viewRef,
                        requestManager, callback, url, rawFile, maxWidth, maxHeight, width, height);
            }
            return;
        }

        String fileName = owner.thumbnailName(url);

        String dstPath = owner.baseDir + fileName;
        File dstFile = new File(dstPath);

        // check thumbnail
        if (dstFile.exists() && dstFile.length() > 100) {
            if (!fromCache) {
                owner.showLoading(taskId, viewRef, callback, width, height);
            }
            if (mode == 4) {
                // Unlike the two earlier branches, this passes false as the flag and uses the
                // thumbnail file name, not the url or local path, as the key.
                owner.showLoadedImage(taskId, false, viewRef, requestManager,
                        callback, fileName, dstFile, maxWidth, maxHeight, width, height);
            } else {
                owner.showDownloaded(taskId, false, mode, viewRef,
                        requestManager, callback, fileName, dstFile, maxWidth, maxHeight, width, height);
            }
            return;
        }

        // downloading...
        owner.showLoading(taskId, viewRef, callback, width, height);
        // fetchFile receives dstFile, the same path the thumbnail check above reads, so both
        // branches agree on where a thumbnail for this url lives.
        owner.fetchFile(taskId, mode, viewRef, width, height, requestManager, callback,
                url, dstFile, maxWidth, maxHeight);
    }
}
