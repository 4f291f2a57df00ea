/*
 * Item callback for the photo menu: only index 0 acts, by saving the photo, and any other index
 * does nothing. The url argument is stored as path and the path argument as fileName, and
 * savePhoto receives them in that order along with type.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.view.dialog.FilterDialog;

class ShowPhotoDialogChoiceListener implements FilterDialog.FilterItemCallback {
    ShowPhotoDialogChoiceListener(ShowPhotoActivity activity, String url, String path, int type) {
        this.activity = activity;
        this.path = url;
        this.fileName = path;
        this.type = type;
    }

    @Override
    public void onIndexSelected(int index) {
        switch (index) {
            case 0:
                activity.savePhoto(path, fileName, type);
                break;
        }
    }

    final ShowPhotoActivity activity;
    final String path;
    final String fileName;
    final int type;
}
