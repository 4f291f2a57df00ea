/*
 * Confirm action of the permission-denied dialog, which opens the app details settings screen
 * through that callback's VoiceInput.
 */
package com.britevik.components.voice;

import com.britevik.widget.dialog.BaseDialog;

class SettingsDialogListener implements BaseDialog.OnButtonClickListener {
    final RecordPermissionCallback owner;

    SettingsDialogListener(RecordPermissionCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick() {
        owner.voiceInput.openPermissionSettings();
    }
}
