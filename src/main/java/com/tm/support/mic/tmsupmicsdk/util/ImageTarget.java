/*
 * Glide target for the GIF load started by LoadImageTask; it hands the outcome back to the task's
 * ImageLoader2. Both callbacks first check that the weakly held view still exists and still has
 * the task's position in its tm_list_position tag. Otherwise they drop the result, so a recycled
 * row never shows another row's image.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

class ImageTarget extends SimpleTarget<GifDrawable> {

  /**
   * Supplies the view, position, sizes and callback for both outcomes.
   */
  final LoadImageTask task;

  ImageTarget(LoadImageTask task) {
    this.task = task;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onLoadFailed(@Nullable Drawable placeholder) {
    if (task.viewRef.get() != null) {
      int tag = (int) ((MImageView) task.viewRef.get()).getTag(R.id.tm_list_position);
      if (tag != task.position) {
        return;
      }
      // The failure placeholder is sized by the task's width and height.
      task.loader.showError(task.position, task.viewRef, task.callback, task.width, task.height);
    }
  }

  @Override
  public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
    if (task.viewRef.get() == null) {
      return;
    }
    int tag = (int) ((MImageView) task.viewRef.get()).getTag(R.id.tm_list_position);
    if (tag != task.position) {
      return;
    }
    // placeholderType and placeholderSize become showResource's width and height, which is the
    // size ShowImageTask crops to.
    task.loader.showResource(task.requestManager, task.file, task.position, task.viewRef,
        task.callback, task.url, resource, task.isCached, task.placeholderType,
        task.placeholderSize);
  }
}
