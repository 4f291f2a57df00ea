/*
 * Handles taps on a pager photo. A confirmed single tap closes the hosting ShowPhotoActivity, and
 * a double tap toggles zoom between 1x and 2x, using the adapter's per-position flag to remember
 * the current scale.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tm.support.mic.tmsupmicsdk.activity.ShowPhotoActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {
    final int position;
    final PhotoViewAttacher attacher;

    PhotoGestureListener(PhotoPagerAdapter adapter, int position, PhotoViewAttacher attacher) {
        this.adapter = adapter;
        this.position = position;
        this.attacher = attacher;
    }

    final PhotoPagerAdapter adapter;

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ((ShowPhotoActivity) adapter.context).finish();
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A set flag means the page is zoomed, so it is reset to 1 and the flag cleared.
        // destroyItem also clears the flag, so a recreated page starts unzoomed.
        if (adapter.isLoaded(position)) {
            attacher.setScale(1, true);
            adapter.removeLoaded(position);
        } else {
            attacher.setScale(2, true);
            adapter.markLoaded(position);
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
