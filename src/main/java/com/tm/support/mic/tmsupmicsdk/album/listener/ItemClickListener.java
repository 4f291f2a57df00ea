package com.tm.support.mic.tmsupmicsdk.album.listener;

import android.view.View;

/**
 * A tap on a photo of the grid; position counts the camera cell when showCamera is true.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, boolean showCamera);
}
