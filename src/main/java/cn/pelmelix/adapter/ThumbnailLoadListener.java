/*
 * Image loader listener for footprint thumbnails. A finished load is shown only when its URI
 * equals the one this listener was built for, and ImageUtils first fits it into a 72 dp square. A
 * failure sets the default image without that URI check.
 */
package cn.pelmelix.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.pelmelix.R;
import cn.pelmelix.utils.DensityUtils;
import cn.pelmelix.utils.ImageUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThumbnailLoadListener extends SimpleImageLoadingListener {
    final ImageView imageView;
    final String expectedUri;
    final FootprintAdapter owner;

    ThumbnailLoadListener(FootprintAdapter owner, ImageView imageView, String expectedUri) {
        this.owner = owner;
        this.imageView = imageView;
        this.expectedUri = expectedUri;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The check runs as expectedUri.equals, so expectedUri must not be null.
        if (expectedUri.equals(imageUri)) {
            int w = DensityUtils.dpToPx(owner.context, 72);
            int h = w;
            Bitmap cbitmap = ImageUtils.fitBitmap(loadedImage, w, h);
            imageView.setImageBitmap(cbitmap);
        }

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        DensityUtils.dpToPx(this.owner.context, 72);
        Drawable drawable = owner.context.getDrawable(R.drawable.tm_chat_default_img);
        imageView.setImageDrawable(drawable);
    }
}
