/*
 * Main-thread Runnable that shows an already decoded Bitmap in a chat row and reports it as
 * loaded. It does nothing when the view has been collected or when its tm_list_position tag no
 * longer matches the position.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.graphics.Bitmap;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

import java.lang.ref.WeakReference;

class ShowBitmapTask implements Runnable {

  final WeakReference viewRef;
  final StatusListener callback;
  final String url;
  final boolean isCached;
  final Bitmap bitmap;
  final int position;
  final ImageLoader2 loader;

  ShowBitmapTask(ImageLoader2 loader, WeakReference viewRef,
      int position, StatusListener callback, String url, boolean isCached,
      Bitmap bitmap) {
    this.loader = loader;
    this.viewRef = viewRef;
    this.position = position;
    this.callback = callback;
    this.url = url;
    this.isCached = isCached;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    if (viewRef.get() != null) {
      MImageView imageView = (MImageView) viewRef.get();
      int tag = (int) imageView.getTag(R.id.tm_list_position);
      if (tag != position) {
        return;
      }
      // The old image is cleared before onLoaded fires, so the callback sees an empty view.
      imageView.setImageBitmap(null);
      callback.onLoaded(position, url);
      // The third argument passed to setScaledBitmap is the inverse of isCached.
      if (!isCached) {
        imageView.setScaledBitmap(bitmap, true, true);
      } else {
        imageView.setScaledBitmap(bitmap, true, false);
      }
    }
  }
}
