package cn.pelmelix.utils;

import android.os.Handler;

class ProgressRunnable implements Runnable {
    final AudioState player;
    Handler handler;

    ProgressRunnable(AudioState record) {
        player = record;
        handler = new ProgressHandler(this);
    }

    @Override
    public void run() {
        AudioState.elapsedSeconds = 0;
        // Polls every 200 ms while recording, so five passes add about 1.0 to elapsedSeconds. A
        // maxSeconds of 0 means no limit. At the limit, message 0 is sent on every pass without
        // sleeping until the handler leaves STATE_RECORDING.
        while (AudioState.recordState == AudioState.STATE_RECORDING) {
            // 达到最大录音时长时通知停止
            if (AudioState.elapsedSeconds >= AudioState.maxSeconds && AudioState.maxSeconds != 0) {
                handler.sendEmptyMessage(0);
            } else {
                try{
                    Thread.sleep(200);
                    AudioState.elapsedSeconds += 0.2;
                    if (AudioState.recordState == AudioState.STATE_RECORDING) {
                        AudioState.duration = player.recorder.getDuration();
                        if (player.sendProgress) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
