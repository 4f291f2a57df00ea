package com.britevik.buyers.activity.mail.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the shown mail tab when the user unlocks the screen, so mail that came meanwhile shows.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    final MailListActivity activity;

    ScreenStateReceiver(MailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            activity.refreshCurrentPage();
        }
    }
}
