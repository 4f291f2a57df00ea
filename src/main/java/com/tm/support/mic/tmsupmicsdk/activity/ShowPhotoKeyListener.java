/*
 * Dialog key listener for the photo screen that consumes the back key unless it is a held-key
 * repeat, so back does not close the dialog.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ShowPhotoKeyListener implements DialogInterface.OnKeyListener {
    ShowPhotoKeyListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
    }

    final ShowPhotoActivity activity;
}
