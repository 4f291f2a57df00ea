package cn.pelmelix.adapter;

import android.graphics.Bitmap;

import cn.pelmelix.utils.ImageUtils;

/**
 * Puts a loaded bitmap on the view, but only if it still belongs there.
 */
class BitmapSetRunnable implements Runnable {
    final BitmapLoadingListener this$1;
    final String val$key;
    final Bitmap val$bitmap;

    BitmapSetRunnable(final BitmapLoadingListener this$1, final String val$key,
                      final Bitmap val$bitmap) {
        this.this$1 = this$1;
        this.val$key = val$key;
        this.val$bitmap = val$bitmap;
    }

    @Override
    public void run() {
        // The loaded URI must match the key the load was started for; otherwise the bitmap is
        // dropped.
        if (this.this$1.val$key.equals(this.val$key)) {
            final Bitmap b = ImageUtils.scaleBitmap(this.val$bitmap, 280, 280);
            this.this$1.val$view.setImageBitmap(b);
            // The click listener is attached only after the image is shown, and only if one is
            // set.
            if (this.this$1.this$0.clickListener != null) {
                this.this$1.val$view.setOnClickListener(this.this$1.this$0.clickListener);
            }
        }
    }
}
