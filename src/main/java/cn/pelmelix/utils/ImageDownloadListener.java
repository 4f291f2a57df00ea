package cn.pelmelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.tm.TMEvent;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The result of downloadImage: the loaded picture is written to the album (off the main thread)
 * as TM_MIC_<millis> of the given type; a failed load posts NOTICE_IMAGES_DOWNLOAG_FAIL.
 */
class ImageDownloadListener extends SimpleImageLoadingListener {
	final ImageLoadUtils loader;
	final String imgType;
	final Context context;
	final String sourceUrl;

	ImageDownloadListener(ImageLoadUtils loader, String imgType, Context context, String sourceUrl) {
		this.loader = loader;
		this.imgType = imgType;
		this.context = context;
		this.sourceUrl = sourceUrl;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
		final String fileName = "TM_MIC_" + System.currentTimeMillis();
		new Thread(new Runnable() {
			@Override
			public void run() {
				loader.saveBitmapFile(loadedImage, fileName, imgType);
			}
		}).start();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		EventBus.getDefault().post(new TMEventBusBean(TMEvent.NOTICE_IMAGES_DOWNLOAG_FAIL));
	}
}
