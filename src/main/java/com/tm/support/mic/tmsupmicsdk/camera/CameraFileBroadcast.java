/*
 * Broadcast receiver that passes every intent it receives, unchanged, to the CameraIntentListener
 * given at construction.
 */
package com.tm.support.mic.tmsupmicsdk.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CameraFileBroadcast extends BroadcastReceiver {
    private CameraIntentListener listener;

    public CameraFileBroadcast(CameraIntentListener listener) {
        this.listener=listener;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is not passed on, so the listener sees only the intent.
        listener.onIntentReceived(intent);

    }
}
