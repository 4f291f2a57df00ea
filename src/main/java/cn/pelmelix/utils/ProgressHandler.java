package cn.pelmelix.utils;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * Created inside ProgressRunnable's constructor with no Looper argument, so messages run on the
 * thread that built the runnable, which must have a Looper. run() posts to it from its own thread.
 */
class ProgressHandler extends Handler {
    final ProgressRunnable owner;

    ProgressHandler(ProgressRunnable thread) {
        super();
        owner = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Message 0 is sent by ProgressRunnable once maxSeconds is reached. Leaving
                // STATE_RECORDING here also ends that runnable's loop.
                if (AudioState.recordState == AudioState.STATE_RECORDING) {
                    AudioState.recordState = AudioState.STATE_STOPPED;
                    if(owner.player.progressDialog.isShowing()){
                        owner.player.progressDialog.dismiss();
                    }
                    try {
                        owner.player.recorder.stop();
                        AudioState.duration = 0;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // Under one second the recording becomes STATE_CANCEL. Otherwise the state is
                    // still STATE_STOPPED here, and onFinished receives the file path and length.
                    if (AudioState.elapsedSeconds < 1) {
                        AudioState.recordState = AudioState.STATE_CANCEL;
                    } else if (AudioState.recordState == AudioState.STATE_RECORDING) {
                        AudioState.duration = owner.player.recorder.getDuration();
                        if (owner.player.sendProgress) {
                            owner.handler.sendEmptyMessage(1);
                        }
                        AudioState.recordState = AudioState.STATE_STOPPED;
                    }else if(AudioState.recordState == AudioState.STATE_STOPPED){
                        if (owner.player.callback != null) {
                            owner.player.callback.onFinished(owner.player.recorder.getFilePath(),owner.player.getRecordLength());
                        }
                    }
                }
                break;
            case 1:
                // Message 1 is the progress refresh, run on this handler's thread.
                owner.player.updateUi();
                break;
            default:
                break;
        }
    }
}
