/*
 * Main-thread Runnable that decodes a downloaded file as an animated GIF and hands the result to
 * an ImageTarget. The target then posts either ShowImageTask or the failure placeholder through
 * loader. ImageTarget reads this task's fields, so they are the state the two share.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.RequestManager;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;

import java.io.File;
import java.lang.ref.WeakReference;

class LoadImageTask implements Runnable {

  /**
   * Held weakly so that a pending load does not keep a recycled row alive.
   */
  final WeakReference viewRef;
  final StatusListener callback;
  final String url;
  final boolean isCached;
  final File file;
  final RequestManager requestManager;
  final int position;
  /**
   * These two carry the final width and height that ShowImageTask crops to. Width and height size
   * the failure placeholder instead.
   */
  final int placeholderType;
  final int placeholderSize;
  final int width, height;
  final ImageLoader2 loader;

  LoadImageTask(ImageLoader2 loader, RequestManager requestManager, File file, WeakReference viewRef,
      int position, StatusListener callback, int width, int height,
      String url, boolean isCached, int placeholderType, int placeholderSize) {
    this.loader = loader;
    this.requestManager = requestManager;
    this.file = file;
    this.viewRef = viewRef;
    this.position = position;
    this.callback = callback;
    this.width = width;
    this.height = height;
    this.url = url;
    this.isCached = isCached;
    this.placeholderType = placeholderType;
    this.placeholderSize = placeholderSize;
  }

  @Override
  public void run() {
    RequestOptions options = new RequestOptions();
    // RGB_565 frames take two bytes per pixel instead of four. fitCenter scales the whole image to
    // fit the target.
    options
        .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565).skipMemoryCache(false).fitCenter();
    requestManager.asGif()
        .load(file)
        .apply(options)
        .into(new ImageTarget(this));
  }
}
