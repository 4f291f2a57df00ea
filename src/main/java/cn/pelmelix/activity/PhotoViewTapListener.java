package cn.pelmelix.activity;

import android.view.View;

/**
 * A tap anywhere on the photo closes the owning activity.
 */
class PhotoViewTapListener implements uk.co.senab.photoview.g_2.d_2 {
    final cn.pelmelix.activity.TMDownloadImgActivity.DownloadPagerAdapter adapter;

    PhotoViewTapListener(cn.pelmelix.activity.TMDownloadImgActivity.DownloadPagerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void a(View view, float x, float y) {
        this.adapter.activity.finish();
        return;
    }
}
