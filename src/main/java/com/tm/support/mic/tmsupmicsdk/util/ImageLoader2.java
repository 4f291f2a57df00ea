/*
 * Singleton that loads chat images and photos with Glide, splitting the work between a five-thread
 * executor and a Handler on the main thread. Blocking downloads such as fetchFile and
 * downloadPhoto wait on Glide's downloadOnly future on a worker thread. When storage permission is
 * granted they copy the file to a local path, then post one of the small Runnable tasks to
 * mainHandler to update the view. Views are held through WeakReference. The chat-row tasks compare
 * their position with the view's tm_list_position tag and drop results for rows that have been
 * recycled. saveImage copies an image into the mic directory and asks the media scanner to index
 * it.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.RequestManager;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.g.ActionListener;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;
import com.tm.support.mic.tmsupmicsdk.glideProcessor.okhttp.ProgressRegistry;
import com.tm.support.mic.tmsupmicsdk.progress.ProgressHandler;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.senab.photoview.PhotoView;

public class ImageLoader2 {

  private static ImageLoader2 instance;
  /**
   * Pool of five threads, created by the constructor. downloadImage and loadPhoto queue their work
   * here.
   */
  private static ExecutorService executor;
  private static final AppLogger LOG = new AppLogger(ImageLoader2.class.getSimpleName());

  /**
   * Prefix for cachePath and thumbPath. Keys are appended directly, so it needs its trailing
   * separator.
   */
  protected String baseDir = "";
  /**
   * Destination folder for saveImage. It is read again from paths on each save.
   */
  protected String tempDir = "";

  /**
   * Screen width minus 175dp, in pixels. fetchFile passes it to UrlHelper.getThumbnailUrl.
   */
  protected int maxWidth = 0;
  protected SdkFilePaths paths;

  private boolean busy = false;

  /**
   * Handler on the main looper. Every show*, post* and notifyCallback method posts its Runnable
   * here, so views are touched only on the UI thread.
   */
  public Handler mainHandler;

  private ImageLoader2() {
    executor = Executors.newFixedThreadPool(5);
    baseDir = paths.getImageDir();
    tempDir = paths.getMicDir();
    WindowManager wm = (WindowManager) MTSDKCore.getDefault().getAppContext()
        .getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    // Example: on a screen 1080 pixels wide where 175dp converts to 525 pixels, maxWidth is 555.
    maxWidth = metrics.widthPixels - DisplayUtil.dpToPx(175.0F);

    mainHandler = new Handler(Looper.getMainLooper());
  }

  public void showLoading(int taskId, WeakReference<MImageView> view, StatusListener callback, int width,
      int height) {
    mainHandler.post(new ShowLoadingTask(this, view, taskId, width, height, callback));
  }

  void notifyCallback(final ActionListener callback) {
    mainHandler.post(new CallbackCancelRunnable(this, callback));
  }

  /**
   * The instance is created on the first call and reused afterwards. Creating it also replaces the
   * static executor.
   */
  public static ImageLoader2 getInstance() {
    if (instance == null) {
      instance = new ImageLoader2();
    }
    return instance;
  }

  @Deprecated
  private static void loadImage(Context context, String directory, ImageView image) {
    String url = UrlHelper.getAvatarAssetUrl(directory);
    loadCircleImage(context, url, image);
  }

  @Deprecated
  private static void loadThumbnail(Context context, String directory, ImageView image) {
    String url = UrlHelper.getAvatarThumbnailUrl(directory);
    loadCircleImage(context, url, image);
  }

  /**
   * Example: key "abc" becomes "abc_t", and thumbPath returns baseDir + "abc_t".
   */
  final String thumbnailName(String key) {
    return key + "_t";
  }

  public String thumbPath(String key) {
    return baseDir + thumbnailName(key);
  }

  public static void loadHeadImage(Context context, String account, String clientId, ImageView image) {
    String url = UrlHelper.getHeadImageUrl(account, clientId);
    loadCircleImage(context, url, image);
  }

  /**
   * The bitmap is cropped to a circle and delivered to a BitmapTarget that wraps the view. Memory
   * caching and automatic disk caching stay on.
   */
  public static void loadCircleImage(Context context, String url, ImageView image) {
    RequestOptions options = new RequestOptions();
    options.skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new CircleCropTransform(context)).circleCrop();
    BitmapTarget target = new BitmapTarget(image);
    Glide.with(context).asBitmap().load(url).apply(options).into(target);
  }

  public String cachePath(String key) {
    return baseDir + key;
  }

  /**
   * The view is held weakly so that a queued ImageLoadTask does not keep it alive. The task runs
   * on the executor, not on the caller's thread.
   */
  public void downloadImage(boolean fromCache, int taskId, int mode, RequestManager requestManager,
      String localPath, String url, int width, int height, MImageView view,
      StatusListener callback, int maxWidth, int maxHeight) {
    WeakReference weakReference = new WeakReference(view);
    ImageLoadTask loadTask = new ImageLoadTask(this,
        url, taskId, weakReference,
        callback, width, height, mode,
        requestManager,
        maxWidth, maxHeight, localPath,
        fromCache);
    executor.execute(loadTask);
  }

  /**
   * Blocks on Glide's future, so it has to run on a worker thread. The width and height pair sizes
   * the failure placeholder. When pullStatus is 4, the width2 and height2 pair becomes the final
   * crop size in ShowImageTask.
   */
  public void fetchFile(int taskId, int pullStatus, WeakReference<MImageView> weakReference,
      int width, int height, RequestManager requestManager, StatusListener callback,
      String targetUrl, File file, int width2, int height2) {
    File newFileToBeCopied;
    try {
      RequestOptions options = new RequestOptions();
      // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the thumbnail is fetched without resizing.
      options = options.skipMemoryCache(false)
          .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
          .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

      newFileToBeCopied = Glide.with(MTSDKCore.getDefault().getAppContext())
          .downloadOnly().load(UrlHelper.getThumbnailUrl(targetUrl, maxWidth))
          .apply(options)
          .submit().get();
    } catch (Exception e) {
      // Any exception, including an ExecutionException from a failed download, ends with the
      // failure placeholder and is not rethrown.
      e.printStackTrace();
      showError(taskId, weakReference, callback, width, height);
      return;
    } catch (Throwable e) {
      // errors are reported to the view as well before being rethrown
      showError(taskId, weakReference, callback, width, height);
      throw e;
    }
    // A null or missing file also gets the failure placeholder.
    if (newFileToBeCopied != null && newFileToBeCopied.exists()) {
      LOG.infoMessage("查看大图中图片下载的size" + newFileToBeCopied.length());

      if (hasPermission(MTSDKCore.getDefault().getAppContext(),
          Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // With storage permission the download is copied to file. For status 4 that copy is what
        // gets shown, or the download itself when the copy fails.
        boolean copied = MicSdkUtils.copyFile(newFileToBeCopied.getPath(), file.getPath());
        if (pullStatus == 4) {
          showLoadedImage(taskId, false, weakReference, requestManager,
              callback,
              targetUrl, copied ? file : newFileToBeCopied, width2, height2, width, height);
        } else {
          showDownloaded(taskId, false, pullStatus, weakReference, requestManager,
              callback, targetUrl, newFileToBeCopied, width2, height2, width,
              height);
        }
      } else {
        // Without the permission nothing is copied, and both branches show the downloaded file
        // itself.
        if (pullStatus == 4) {
          showLoadedImage(taskId, false, weakReference, requestManager,
              callback, targetUrl, newFileToBeCopied, width2, height2, width, height);
        } else {
          showDownloaded(taskId, false, pullStatus, weakReference, requestManager,
              callback,
              targetUrl, newFileToBeCopied, width2, height2, width, height);
        }
      }
    } else {
      showError(taskId, weakReference, callback, width, height);
    }
  }


  /**
   * Posts an ImageRequestTask. Of the four sizes, only width1 and height1 are passed on; fetchFile
   * fills these with its first width and height pair.
   */
  public void showDownloaded(int taskId, boolean isCropped, int downloadStatus,
      WeakReference<MImageView> viewRef,
      RequestManager requestManager, StatusListener callback, String targetUrl, File file,
      int width, int height, int width1, int height1) {
    mainHandler.post(new ImageRequestTask(this, requestManager,
        file, viewRef, taskId, callback, targetUrl, isCropped,
        width1, height1));
  }

  /**
   * The argument order is shuffled. LoadImageTask gets width1 and height1 as its width and height,
   * and gets width and height as its placeholderType and placeholderSize. Traced from fetchFile,
   * its width pair ends up sizing failure placeholders and its width2 pair sets the crop size in
   * ShowImageTask.
   */
  public void showLoadedImage(int taskId, boolean isCropped, WeakReference<MImageView> viewRef,
      RequestManager requestManager, StatusListener callback, String targetUrl, File file,
      int width, int height, int width1, int height1) {
    mainHandler.post(new LoadImageTask(this, requestManager,
        file, viewRef, taskId, callback,
        width1, height1, targetUrl, isCropped, width, height));
  }

  /**
   * isInOutbox becomes ShowImageTask's isCached, and width and height become its crop size.
   */
  public void showResource(RequestManager requestManager, File file,
      int taskId, WeakReference<MImageView> viewRef, StatusListener callback, String targetUrl,
      GifDrawable resource, boolean isInOutbox, int width, int height) {
    mainHandler.post(new ShowImageTask(this, viewRef,
        taskId, callback, targetUrl, isInOutbox, resource, width, height,
        requestManager, file));
  }

  /**
   * Posts ShowFailTask, which draws the failure image at width by height.
   */
  public void showError(int taskId, WeakReference<MImageView> viewRef, StatusListener callback, int width,
      int height) {
    mainHandler.post(new ShowFailTask(this, viewRef,
        taskId, callback, width, height));
  }

  /**
   * isAttachment becomes ShowBitmapTask's isCached.
   */
  public void showBitmap(int taskId, WeakReference<MImageView> viewRef, StatusListener callback,
      String targetUrl, Bitmap bmp, boolean isAttachment) {
    mainHandler.post(new ShowBitmapTask(this, viewRef,
        taskId, callback, targetUrl, isAttachment, bmp));
  }


  /**
   * Only the view, taskId, callback and targetUrl reach ShowCallbackTask, so the view keeps its
   * current image.
   */
  public void showCallback(int taskId, WeakReference<MImageView> viewRef, StatusListener callback,
      String targetUrl, GifDrawable resource, boolean isAttachment) {
    mainHandler.post(new ShowCallbackTask(this, viewRef,
        taskId, callback, targetUrl));
  }

  /**
   * start is passed on as the progress bar id. The photo view is held weakly, and
   * ImageLoadRunnable runs on the executor.
   */
  public void loadPhoto(RequestManager requestManager, String accountId, String clientId, String url,
      int start, TextView message, PhotoView photo, final ActionListener callback) {
    int progressBarId = start;
    WeakReference weakReference = new WeakReference(photo);
    ImageLoadRunnable loadPhotoTask = new ImageLoadRunnable(this, clientId,
        requestManager, accountId, progressBarId, weakReference, callback, url,
        message);
    executor.execute(loadPhotoTask);
  }

  /**
   * Posts a GlideLoadRunnable with these arguments to the main thread.
   */
  void showPhoto(boolean isCropped, RequestManager requestManager, String cacheKey,
      String targetUrl, int width, WeakReference<PhotoView> viewRef, final ActionListener callback) {
    GlideLoadRunnable downloadTask = new GlideLoadRunnable(this, width,
        viewRef, requestManager, targetUrl, isCropped, callback, cacheKey);
    mainHandler.post(downloadTask);
  }

  /**
   * Only width, the view, requestManager and targetUrl reach ImageViewLoadRunnable.
   */
  void showPhotoPlaceholder(RequestManager requestManager, String cacheKey,
      String targetUrl, int width, WeakReference<PhotoView> imageRef, final ActionListener callback) {
    ImageViewLoadRunnable downloadTask = new ImageViewLoadRunnable(this, width,
        imageRef, requestManager, targetUrl);
    mainHandler.post(downloadTask);
  }

  /**
   * Blocks on Glide's future, so it must run on a worker thread. Both the URL and the cache path
   * come from accountId. The outcome goes to showPhoto, or to postFailure on any failure.
   */
  void downloadPhoto(RequestManager requestManager, String clientId, String accountId,
      int width, WeakReference<PhotoView> imageRef, TextView message, final ActionListener callback) {
    File newFileToBeCopied = null;
    String targetUrl = UrlHelper.getImageUrl(accountId);
    String cacheKey = cachePath(accountId);

    try {
      ProgressHandler progressHandler = new ProgressHandler(message, callback);
      // Registered before the download starts, because ProgressResponseBody reads the handler only
      // once, when it wraps the response. Every exit path below unregisters it.
      ProgressRegistry.register(targetUrl, progressHandler);

      RequestOptions options = new RequestOptions();
      // The photo is also fetched at its original size, through Glide's SIZE_ORIGINAL value.
      options = options.skipMemoryCache(false)
          .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
          .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

      newFileToBeCopied = Glide.with(MTSDKCore.getDefault().getAppContext())
          .downloadOnly().load(targetUrl)
          .apply(options)
          .submit().get();
    } catch (Exception e) {
      e.printStackTrace();
      ProgressRegistry.unregister(targetUrl);
      postFailure(callback);
      return;
    } catch (Throwable e) {
      // errors are reported to the callback as well before being rethrown
      ProgressRegistry.unregister(targetUrl);
      postFailure(callback);
      throw e;
    }
    // Removed before the result is handled, so the registry keeps no handler for this URL after
    // the download ends.
    ProgressRegistry.unregister(targetUrl);
    if (newFileToBeCopied != null && newFileToBeCopied.exists()) {
      LOG.infoMessage("查看大图中图片下载的size" + newFileToBeCopied.length());

      // The copy in the cache is shown; without the permission, or when the copy fails, the
      // download itself.
      String shownPath = newFileToBeCopied.getPath();
      if (hasPermission(MTSDKCore.getDefault().getAppContext(),
          Manifest.permission.WRITE_EXTERNAL_STORAGE)
          && MicSdkUtils.copyFile(newFileToBeCopied.getPath(), cacheKey)) {
        shownPath = cacheKey;
      }
      // The shown path is passed in the targetUrl position and clientId in the cacheKey position.
      showPhoto(true, requestManager, clientId, shownPath, width, imageRef, callback);
    } else {
      postFailure(callback);
    }
  }

  /**
   * Example: with tempDir "/m/", extension "jpg" and a clock reading of 12345, dest is
   * "/m/12345.jpg". When scannerPhotoUrl is non-empty and the file exists, it is copied instead of
   * the cached image for key.
   */
  public boolean saveImage(String scannerPhotoUrl, String key,
      int filesizes_pic) {
    tempDir = paths.getMicDir();
    String uid = "" + TimeUtils.getCurrentTimeMillis();
    String   extension = MicSdkUtils.getImageExtension(filesizes_pic);

    String dest = tempDir + uid + "." + extension;

    // An empty path, or one that points to no file, falls back to the cache path for key.
    if (StringUtils2.isNotEmpty(scannerPhotoUrl)) {
      File scannerPhoto = new File(scannerPhotoUrl);
      if (scannerPhoto.exists()) {
        return saveAndScan(scannerPhotoUrl, dest, uid, extension);
      }
    }

    String source = getInstance().cachePath(key);
    return saveAndScan(source, dest, uid, extension);
  }

  /**
   * Returns false without broadcasting when the copy fails. Otherwise it asks the media scanner to
   * index dest so that galleries list it.
   */
  private boolean saveAndScan(String source, String dest, String uid,
      String extension) {
    if (MicSdkUtils.copyFile(source, dest)) {
      // Scan image
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      File file = new File(dest);
      Uri uri = Uri.fromFile(file);
      intent.setData(uri);
      MTSDKCore.getDefault().getAppContext().sendBroadcast(intent);
      return true;
    }
    return false;
  }

  void postResult(final boolean result, String message,
      final ActionListener callback) {
    // Delivers result and message to the callback on the main thread through a
    // CallbackResultRunnable.
    mainHandler.post(new CallbackResultRunnable(this,
        callback, result, message));
  }

  /**
   * downloadPhoto calls this on every failure path. It posts a CallbackStartRunnable to the main
   * thread.
   */
  private void postFailure(final ActionListener callback) {
    mainHandler.post(new CallbackStartRunnable(this, callback));
  }

  /**
   * A missing file gives 0. Otherwise the size is what FileInputStream.available reports on a
   * fresh stream, and the stream is closed in finally even if available throws.
   */
  public long fileSize(File file) throws Exception {
    if (file.exists()) {
      FileInputStream fis = new FileInputStream(file);
      try {
        return fis.available();
      } finally {
        fis.close();
      }
    } else {
      return 0;
    }
  }


  /**
   * True only when the app currently holds the permission.
   */
  public boolean hasPermission(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context,
        permission) == PackageManager.PERMISSION_GRANTED;
  }
}
