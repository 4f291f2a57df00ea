/*
 * Adapter selection check that defers to the presenter's canSelect, passing the item's isChecked
 * as the reachMax argument, so a true isChecked always passes.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import com.tm.support.mic.tmsupmicsdk.album.listener.PhotoSelectChecker;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;

class PhotoSelectFilter implements PhotoSelectChecker {
    final PhotoPickerFragment fragment;

    PhotoSelectFilter(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldSelect(int position, Photo photo, boolean isChecked, int selCount) {
        return fragment.presenter.canSelect(photo, isChecked, selCount);
    }
}
