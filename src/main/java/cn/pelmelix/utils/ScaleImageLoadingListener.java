/*
 * Image-loader callback that, after a load finishes, picks a scale type from the bitmap's width
 * and shows the bitmap in the `ImageView` captured at construction.
 */
package cn.pelmelix.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ScaleImageLoadingListener extends SimpleImageLoadingListener {
    final ImageView imageView;
    final ImageLoadUtils loadUtils;

    ScaleImageLoadingListener(ImageLoadUtils loadUtils, ImageView imageView) {
        this.loadUtils = loadUtils;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        // At 350 px or wider, `FIT_CENTER` scales the image to fit the view, up or down. Narrower
        // images use `CENTER_INSIDE`, which only ever shrinks them.
        if (loadedImage.getWidth() >= 350) {
            this.imageView.setScaleType(ScaleType.FIT_CENTER);
        } else {
            this.imageView.setScaleType(ScaleType.CENTER_INSIDE);
        }

        this.imageView.setImageBitmap(loadedImage);
    }
}
