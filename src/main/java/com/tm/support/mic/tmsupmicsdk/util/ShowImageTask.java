/*
 * Main-thread Runnable posted by ImageLoader2.showResource after ImageTarget has decoded a GIF.
 * Once it has checked that the weakly held view still has its position, it reports onLoaded and
 * shows the decoded drawable at once. It then starts a second Glide load of the same file straight
 * into the view, cropped to width by height.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.RequestManager;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

import java.io.File;
import java.lang.ref.WeakReference;

class ShowImageTask implements Runnable {

  final WeakReference viewRef;
  final StatusListener callback;
  final String url;
  final boolean isCached;
  final GifDrawable resource;
  final RequestManager requestManager;
  final int position;
  /**
   * On the fetchFile path these are its width2 and height2, passed along through LoadImageTask's
   * placeholderType and placeholderSize.
   */
  final int width, height;
  final ImageLoader2 loader;
  final File file;

  ShowImageTask(ImageLoader2 loader, WeakReference viewRef,
      int position, StatusListener callback, String url, boolean isCached,
      GifDrawable resource, int width, int height, RequestManager requestManager, File file) {
    this.loader = loader;
    this.viewRef = viewRef;
    this.position = position;
    this.callback = callback;
    this.url = url;
    this.isCached = isCached;
    this.resource = resource;
    this.width = width;
    this.height = height;
    this.requestManager = requestManager;
    this.file = file;
  }

  @Override
  public void run() {
    if (viewRef.get() != null) {
      MImageView imageView = (MImageView) viewRef.get();
      int tag = (int) imageView.getTag(R.id.tm_list_position);
      if (tag != position) {
        return;
      }
      callback.onLoaded(position, url);
      // The third argument passed to setGlideBitmap is the inverse of isCached.
      if (!isCached) {
        imageView.setGlideBitmap(resource, true, true);
      } else {
        imageView.setGlideBitmap(resource, true, false);
      }
      // This request targets the view itself, so when it completes Glide replaces the drawable set
      // above with its centre-cropped result.
      RequestOptions options = new RequestOptions();
      options.set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565).skipMemoryCache(false)
          .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).override(width, height).centerCrop();
      requestManager
          .asGif()
          .load(file)
          .apply(options)
          .into(imageView);
    }
  }
}
