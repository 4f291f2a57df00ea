/*
 * An image-loader callback bound to one avatar view. A successful load sets the bitmap and a
 * failed load sets the given drawable. The view argument the loader passes is ignored, so the
 * target is always dstView.
 */
package cn.pelmelix.utils;

import android.graphics.Bitmap;
import android.view.View;

import cn.pelmelix.view.roundImagView.TMRoundedImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a loaded avatar into its view, or the default icon when the load fails.
 */
class HeadIconLoadListener extends SimpleImageLoadingListener {
	final TMRoundedImageView dstView;
	final int defaultIcon;

	HeadIconLoadListener(TMRoundedImageView dstView, int defaultIcon) {
		this.dstView = dstView;
		this.defaultIcon = defaultIcon;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		dstView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A cancelled load reaches neither method here, so the view keeps whatever it showed
		// before.
		dstView.setImageResource(defaultIcon);
	}
}
