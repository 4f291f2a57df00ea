/*
 * Main-thread Runnable posted by ImageLoader2.showCallback. The callback fires only while the
 * weakly held view exists and its tm_list_position tag still holds this position.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

import java.lang.ref.WeakReference;

/**
 * Only notifies callback.onLoaded for the position and leaves the image unchanged.
 */
class ShowCallbackTask implements Runnable {

  final WeakReference viewRef;
  final StatusListener callback;
  final String url;
  final int position;
  final ImageLoader2 loader;

  ShowCallbackTask(ImageLoader2 loader, WeakReference viewRef,
      int position, StatusListener callback, String url) {
    this.loader = loader;
    this.viewRef = viewRef;
    this.position = position;
    this.callback = callback;
    this.url = url;
  }

  @Override
  public void run() {
    if (viewRef.get() != null) {
      int tag = (int) ((MImageView) viewRef
          .get()).getTag(R.id.tm_list_position);
      // A tag that does not match means the row now shows another item, so the stale result is
      // ignored.
      if (tag != position) {
        return;
      }
      callback.onLoaded(position, url);
    }
  }
}
