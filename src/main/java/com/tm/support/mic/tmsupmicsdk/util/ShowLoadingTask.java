/*
 * Main-thread Runnable posted by ImageLoader2.showLoading to put the loading placeholder in a chat
 * row. Like the other row tasks, it acts only while the weakly held view exists and its
 * tm_list_position tag equals the position.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.graphics.Bitmap;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

import java.lang.ref.WeakReference;

/**
 * Shows the loading animation placeholder, then notifies onLoading.
 */
class ShowLoadingTask implements Runnable {

  final WeakReference viewRef;
  final StatusListener callback;

  final int position;
  final int width, height;
  final ImageLoader2 loader;

  ShowLoadingTask(ImageLoader2 loader, WeakReference viewRef, int position,
      int width, int height, StatusListener callback) {
    this.loader = loader;
    this.viewRef = viewRef;
    this.position = position;
    this.width = width;
    this.height = height;
    this.callback = callback;
  }

  @Override
  public void run() {
    if (viewRef.get() != null) {
      MImageView imageView = (MImageView) viewRef.get();
      int tag = (int) imageView.getTag(R.id.tm_list_position);
      if (tag != position) {
        return;
      }
      // A single frame resource is decoded as the still bitmap and passed along with the animation
      // resource id. The bitmap is recycled right after the call.
      Bitmap bitmap = BitmapUtils.decodeRawResource(
          MTSDKCore.getDefault().getAppContext(),
          R.drawable.tm_img_load_00025);
      imageView.setImageWithPlaceholder(R.drawable.img_load_anim_new,
          bitmap, true, width, height);
      bitmap.recycle();
      // Unlike in ShowFailTask, the callback runs after the placeholder is drawn.
      callback.onLoading(position);
    }
  }
}
