/*
 * Closes the image viewer when the photo is tapped, reaching the activity through the pager
 * adapter that holds it.
 */
package cn.pelmelix.activity;

import android.view.View;

class PhotoViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final cn.pelmelix.activity.TMDownloadImgActivity.DownloadPagerAdapter adapter;

    PhotoViewTapListener(cn.pelmelix.activity.TMDownloadImgActivity.DownloadPagerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The tap coordinates are ignored, so a tap anywhere on the photo finishes the activity.
        this.adapter.activity.finish();
        return;
    }
}
