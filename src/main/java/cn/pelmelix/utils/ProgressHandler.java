package cn.pelmelix.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

/**
 * Runs the volume thread's requests on the main thread: 0 ends a recording that reached its
 * longest time and hands it to the listener as a voice message; 1 updates the volume icon.
 */
class ProgressHandler extends Handler {
    final ProgressRunnable owner;

    ProgressHandler(ProgressRunnable thread) {
        super(Looper.getMainLooper());
        owner = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (AudioState.recordState == AudioState.stateRecording) {
                    try {
                        owner.player.endRecording();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        return;
                    }
                    if (owner.player.isValid() && owner.player.listener != null) {
                        owner.player.listener.onTimedEvent(owner.player.getRecordPath(), owner.player.getRecordTime());
                    }
                }
                break;
            case 1:
                if (AudioState.recordState == AudioState.stateRecording) {
                    owner.player.updateVolumeIcon();
                }
                break;
            default:
                break;
        }
    }
}
