/*
 * Handles the answer to the record-audio request made when VoiceInput is pressed. Granting starts
 * nothing here, so recording begins on the next press, which checks the permission again. Denial
 * shows a two-button dialog whose confirm button opens the app's system settings, then reports the
 * shown dialog to VdsAgent.
 */
package com.britevik.components.voice;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.britevik.components.R;
import com.britevik.widget.dialog.TwoBtnDialog;

import java.util.List;

class RecordPermissionCallback extends app.permission.PermissionListener {
    final VoiceInput voiceInput;

    RecordPermissionCallback(VoiceInput voiceInput) {
        this.voiceInput = voiceInput;
    }

    @Override
    public void onAllGranted() {
    }

    @Override
    public void onPermissionsDenied(List<String> deniedPermissionList, List<String> foreverDeniedPermissionList) {
        TwoBtnDialog dialog = new TwoBtnDialog(voiceInput.getContext());
        // The message resource is a format string, and the app name fills its placeholder.
        dialog.setContentMessage(String.format(voiceInput.getContext().getString(R.string.recording_no_permission_content), voiceInput.getContext().getString(R.string.app_name)));
        dialog.setConfirmTextRes(R.string.recording_no_permission_ok);
        // SettingsDialogListener keeps this callback and reaches VoiceInput through it to open the
        // settings screen.
        dialog.setConfirmListener(new SettingsDialogListener(this));
        dialog.setCancelTextRes(R.string.cancel);
        // showDialog applies the texts and listeners and shows the dialog.
        Dialog shownDialog = dialog.showDialog();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // Each check asks VdsAgent whether the show call matches one target class. The tracked
        // flag makes the first match win, so at most one report is sent.
        if (VdsAgent.isRightClass("com/britevik/widget/dialog/CommonDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(shownDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) shownDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) shownDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
        }
    }
}
