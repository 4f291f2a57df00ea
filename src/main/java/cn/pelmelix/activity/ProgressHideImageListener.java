/*
 * Handles a photo page's image load: on success it stretches the image view to fill its parent and
 * hides the page's progress bar, and on failure it only hides the progress bar.
 */
package cn.pelmelix.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image loading listener for photo pages that sets MATCH_PARENT layout
 * params and hides the progress indicator once loading completes.
 */
class ProgressHideImageListener extends SimpleImageLoadingListener {

    private final PhotoPagerAdapter adapter;
    private final ProgressBar progressBar;

    ProgressHideImageListener(PhotoPagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The view's own layout params are changed and then set again, because setLayoutParams is
        // what makes the view lay itself out anew.
        ViewGroup.LayoutParams layoutParam = view.getLayoutParams();
        layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParam);
        this.progressBar.setVisibility(View.GONE);
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Whatever the loader puts in the view on failure stays; only the progress bar is removed.
        this.progressBar.setVisibility(View.GONE);
        super.onLoadingFailed(imageUri, view, failReason);
    }
}
