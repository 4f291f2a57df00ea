/*
 * Runs on the handler's thread after BitmapLoadingListener reports a finished load, and puts the
 * bitmap, scaled through ImageUtils with 280 by 280 limits, into that listener's image view.
 */
package cn.pelmelix.adapter;

import android.graphics.Bitmap;

import cn.pelmelix.utils.ImageUtils;

class BitmapSetRunnable implements Runnable {
    final BitmapLoadingListener loadListener;
    final String loadedUri;
    final Bitmap bitmap;

    BitmapSetRunnable(final BitmapLoadingListener loadListener, final String loadedUri,
                      final Bitmap bitmap) {
        this.loadListener = loadListener;
        this.loadedUri = loadedUri;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Nothing changes unless the loaded URI equals the key the load began with; the click
        // listener is attached only when the adapter has one.
        if (this.loadListener.key.equals(this.loadedUri)) {
            final Bitmap scaled = ImageUtils.scaleBitmap(this.bitmap, 280, 280);
            this.loadListener.imageView.setImageBitmap(scaled);
            if (this.loadListener.adapter.clickListener != null) {
                this.loadListener.imageView.setOnClickListener(this.loadListener.adapter.clickListener);
            }
        }
    }
}
