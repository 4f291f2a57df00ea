/*
 * Opens SettingActivity from the owning ProductPanel's context when a dialog button is pressed,
 * using a plain intent with no extras.
 */
package com.britevik.buyers.activity.search.mail;

import android.content.Intent;

import com.britevik.buyers.activity.account.setting.SettingActivity;
import com.britevik.widget.dialog.BaseDialog;

class OpenSettingsAction implements BaseDialog.OnButtonClickListener {
    final ProductPanel panel;

    OpenSettingsAction(ProductPanel panel) {
        this.panel = panel;
    }


    @Override
    public void onClick() {
        Intent intent = new Intent(panel.context, SettingActivity.class);
        panel.context.startActivity(intent);
    }
}
