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
 * Load listener for one TMMImageView. The key is the one the view was tagged with when this load
 * started.
 */
class BitmapLoadingListener extends SimpleImageLoadingListener {
    final String key;
    final TMMImageView imageView;
    final ChatMessageAdapter adapter;

    BitmapLoadingListener(final ChatMessageAdapter adapter, final TMMImageView imageView,
                          final String key) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.key = key;
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // If the view's tag has changed, the view now shows another message and the result is
        // dropped.
        if (this.key.equals(this.imageView.getTag())) {
            // Posted so the view is changed on the handler's thread. The runnable checks the
            // loaded URI against the key again.
            this.adapter.handler.post(new BitmapSetRunnable(this, imageUri, bitmap));
            return;
        }
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
        // The loads carry no view, so the loader keys them by URI: when another row's load of the
        // same picture is shown first, this one is cancelled. The picture is in the memory cache
        // by then, so it is asked for again while this view still shows it.
        if (this.key.equals(this.imageView.getTag())) {
            ImageLoadUtils.loadImage(this.key, this.imageView, this);
        }
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        if (!this.key.equals(this.imageView.getTag())) {
            return;
        }
        // On failure the view becomes a 44dp square, e.g. 132px at density 3.
        final int size = DensityUtils.dpToPx(this.adapter.activity, 44.0f);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        this.imageView.setLayoutParams(layoutParams);
    }
}
