package com.tm.support.mic.tmsupmicsdk.album.listener;

import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;

/**
 * Asked before a photo's tick changes; false leaves it as it is.
 */
public interface PhotoSelectChecker {
    boolean shouldSelect(int position, Photo photo, boolean isChecked, int selCount);
}
