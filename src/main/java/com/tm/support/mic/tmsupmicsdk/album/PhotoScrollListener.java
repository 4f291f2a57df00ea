/*
 * Throttles image loading in the photo grid through the fragment's requestManager: loading pauses
 * during fast scrolls and resumes on slow scrolls or when scrolling stops.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.support.v7.widget.RecyclerView;

class PhotoScrollListener extends RecyclerView.OnScrollListener {
    final PhotoPickerFragment fragment;

    PhotoScrollListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Once scrolling stops, resumeRequests() always runs, even if the last onScrolled call went over the
        // threshold.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.requestManager.resumeRequests();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Compares each callback's vertical delta with the threshold: dy of -150 against 100
        // pauses, while dy of 40 resumes.
        if (Math.abs(dy) > fragment.scrollThreshold) { // 超出滚速阈值
            fragment.requestManager.pauseRequests();
        } else {
            fragment.requestManager.resumeRequests();
        }
    }
}
