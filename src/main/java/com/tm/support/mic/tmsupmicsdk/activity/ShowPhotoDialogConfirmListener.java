/*
 * Confirm listener for the photo screen's alert. Confirming finishes the ShowPhotoActivity; cancel
 * and dismiss do nothing, so the screen stays open.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.view.dialog.AlertDialog2;

class ShowPhotoDialogConfirmListener implements AlertDialog2.DialogConfirmListener {
    ShowPhotoDialogConfirmListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String strMsg, int nMid) {
        activity.finish();
    }

    @Override
    public void onCancel(String strMsg, int nMid) {

    }

    @Override
    public void onDismiss(int nMid) {

    }

    final ShowPhotoActivity activity;
}
