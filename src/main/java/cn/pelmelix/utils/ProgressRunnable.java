package cn.pelmelix.utils;

import android.os.Handler;

/**
 * The recording's volume thread: every 200 ms while recording it adds 0.2 s to recordTime, takes
 * the microphone's level and has the dialog's volume icon updated (message 1); at
 * maxRecordSeconds (0: no limit) it asks for the recording to end (message 0).
 */
class ProgressRunnable implements Runnable {
    final AudioState player;
    Handler handler;

    ProgressRunnable(AudioState record) {
        player = record;
        handler = new ProgressHandler(this);
    }

    @Override
    public void run() {
        AudioState.recordTime = 0;
        while (AudioState.recordState == AudioState.stateRecording) {
            // 达到最大录音时长时通知停止
            if (AudioState.recordTime >= AudioState.maxRecordSeconds && AudioState.maxRecordSeconds != 0) {
                handler.sendEmptyMessage(0);
                return;
            }
            try {
                Thread.sleep(200);
                AudioState.recordTime += 0.2f;
                if (AudioState.recordState == AudioState.stateRecording) {
                    AudioState.volumeLevel = player.recorder.getMaxAmplitude();
                    handler.sendEmptyMessage(1);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
