/*
 * Image-loading callback for one avatar URL. When a load for that exact URL completes, the bitmap
 * is fitted to a 72dp square and set on the bound TMMImageView. When a load fails, the view is
 * instead given a 72dp-square size through LinearLayout params.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelmelix.view.TMMImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AvatarLoadingListener extends SimpleImageLoadingListener {
    final Context context;
    final TMMImageView imageView;
    final String url;

    AvatarLoadingListener(Context context, TMMImageView imageView, String url) {
        super();
        this.context = context;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completion reported for any other URI is ignored and leaves the view unchanged.
        if (url.equals(imageUri)) {
            // The dp value is converted to pixels for the current screen density, so the fitted
            // bitmap has the same physical size on every device.
            int sdsd = DensityUtils.dpToPx(context, 72);
            loadedImage = ImageUtils.fitBitmap(loadedImage, sdsd, sdsd);
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        int cc = DensityUtils.dpToPx(context, 72);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cc, cc);
        imageView.setLayoutParams(layoutParams);
    }
}
