/*
 * Four calls: whether a photo is picked, flipping it, a change notice, and the picked count.
 */
package com.tm.support.mic.tmsupmicsdk.album.listener;

import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;

/**
 * The selection an album adapter keeps.
 */
public interface PhotoSelectionListener {
    boolean isSelected(Photo photo);

    void toggleSelection(Photo photo);

    void onSelectionChanged();

    int getSelectedCount();
}
