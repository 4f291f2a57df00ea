/*
 * Reacts when a photo's check state changes in the grid.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import com.tm.support.mic.tmsupmicsdk.album.listener.OnPhotoClickListener;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;

class PhotoCheckListener implements OnPhotoClickListener {
    final PhotoPickerFragment fragment;

    PhotoCheckListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoClick(int position, Photo photo, boolean isChecked, boolean status) {

        // With a maximum of one and canPreview false, a single pick finishes the selection at
        // once. Otherwise the activity's counter is refreshed with the adapter's current selected
        // count.
        if (fragment.presenter.getMaxCount() == 1 && !fragment.canPreview) {
            fragment.confirmSelection();
        } else {
            fragment.updateActivityCount(fragment.adapter.getSelectedCount() );
        }
    }
}
