/*
 * Opens the full preview when a grid photo is tapped. It passes the photo path list, the tapped
 * index and the tapped cell's screen position and size to the hosting activity.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.view.View;

import com.tm.support.mic.tmsupmicsdk.album.listener.ItemClickListener;

import java.util.List;

class PhotoItemClickListener implements ItemClickListener {
    final PhotoPickerFragment fragment;

    PhotoItemClickListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, boolean showCamera) {
        // While the camera cell is shown, adapter positions run one ahead of the photo paths, e.g.
        // position 3 maps to path index 2.
        int newPosition = showCamera ? position - 1 : position;
        List<String> paths = fragment.adapter.getPhotoPaths();
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        PreviewInfo previewInfo = PreviewInfo.create(paths, newPosition, screenLocation, view.getWidth(),
                view.getHeight());
        PhotoPickerActivity pickerActivity = (PhotoPickerActivity)fragment.getActivity();
        pickerActivity.showPreviewFragment(previewInfo);
    }
}
