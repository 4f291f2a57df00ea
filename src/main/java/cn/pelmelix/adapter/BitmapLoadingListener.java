package cn.pelmelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelmelix.utils.DensityUtils;
import cn.pelmelix.utils.ImageLoadUtils;
import cn.pelmelix.view.TMMImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load listener for one TMMImageView. val$key is the key the view was tagged with when this load
 * started.
 */
class BitmapLoadingListener extends SimpleImageLoadingListener {
    final String val$key;
    final TMMImageView val$view;
    final ChatMessageAdapter this$0;

    BitmapLoadingListener(final ChatMessageAdapter this$0, final TMMImageView val$view,
                          final String val$key) {
        this.this$0 = this$0;
        this.val$view = val$view;
        this.val$key = val$key;
    }

    @Override
    public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
        // If the view's tag has changed, the view now shows another message and the result is
        // dropped.
        if (this.val$key.equals(this.val$view.getTag())) {
            // Posted so the view is changed on the handler's thread. The runnable checks the
            // loaded URI against val$key again.
            this.this$0.handler.post(new BitmapSetRunnable(this, s, bitmap));
            return;
        }
    }

    @Override
    public void onLoadingCancelled(final String s, final View view) {
        // The loads carry no view, so the loader keys them by URI: when another row's load of the
        // same picture is shown first, this one is cancelled. The picture is in the memory cache
        // by then, so it is asked for again while this view still shows it.
        if (this.val$key.equals(this.val$view.getTag())) {
            ImageLoadUtils.loadImage2(this.val$key, this.val$view, this);
        }
    }

    @Override
    public void onLoadingFailed(final String s, final View view, final FailReason failReason) {
        if (!this.val$key.equals(this.val$view.getTag())) {
            return;
        }
        // On failure the view becomes a 44dp square, e.g. 132px at density 3.
        final int a = DensityUtils.dpToPx(this.this$0.activity, 44.0f);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(a, a);
        this.val$view.setLayoutParams(layoutParams);
    }
}
