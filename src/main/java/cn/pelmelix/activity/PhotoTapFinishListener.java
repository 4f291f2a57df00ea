/*
 * Finishes the photo viewer activity when the user taps the photo, reaching it through the adapter
 * held in the field named activity.
 */
package cn.pelmelix.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Listener for PhotoView tap that finishes the activity. */
class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {

    private final PhotoPagerAdapter activity;

    PhotoTapFinishListener(PhotoPagerAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.activity.activity.finish();
    }
}
