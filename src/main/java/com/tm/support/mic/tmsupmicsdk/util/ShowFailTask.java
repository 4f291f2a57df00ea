/*
 * Main-thread Runnable posted by ImageLoader2.showError when a download or decode fails. It acts
 * only while the weakly held view is alive and tagged with this position, so a reused row is not
 * marked as failed.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.graphics.Bitmap;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

import java.lang.ref.WeakReference;

/**
 * Shows the failure placeholder and reports through callback.onLoadFailed before drawing it.
 */
class ShowFailTask implements Runnable {

  final WeakReference viewRef;
  final StatusListener callback;
  final int position;
  /**
   * Size of the placeholder drawn in the view.
   */
  final int width, height;
  final ImageLoader2 loader;

  ShowFailTask(ImageLoader2 loader, WeakReference viewRef,
      int position, StatusListener callback, int width, int height) {
    this.loader = loader;
    this.viewRef = viewRef;
    this.position = position;
    this.callback = callback;
    this.width = width;
    this.height = height;
  }

  @Override
  public void run() {
    if (viewRef.get() != null) {
      MImageView imageView = (MImageView) viewRef.get();
      int tag = (int) imageView.getTag(R.id.tm_list_position);
      if (tag != position) {
        return;
      }
      callback.onLoadFailed(position);
      // A new bitmap is decoded on each run and recycled as soon as setImageWithPlaceholder
      // returns, so the view cannot draw this bitmap later.
      Bitmap bitmap = BitmapUtils.decodeRawResource(
          MTSDKCore.getDefault().getAppContext(),
          R.drawable.tm_img_fail_new);
      imageView.setImageWithPlaceholder(R.drawable.tm_img_fail_new,
          bitmap, false, width, height);
      bitmap.recycle();
    }
  }
}
