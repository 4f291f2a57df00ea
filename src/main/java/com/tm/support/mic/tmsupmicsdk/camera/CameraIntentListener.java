/*
 * Callback that receives each intent a CameraFileBroadcast gets.
 */
package com.tm.support.mic.tmsupmicsdk.camera;

import android.content.Intent;

public interface CameraIntentListener {

    void onIntentReceived(Intent intent);
}
