package com.tm.support.mic.tmsupmicsdk.album.listener;

import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;

/**
 * A photo was ticked or unticked: its new state, then the one before.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(int position, Photo photo, boolean isChecked, boolean status);
}
