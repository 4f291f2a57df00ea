/*
 * Downloads the audio file of a voice message for MessageHelper.sendAudio and reports what
 * happened. Each outcome first clears the message's pending key so it can be requested again. On
 * success the bytes are written to a new .amr file in the app audio folder and a missing duration
 * is filled in. The cache update is then posted to MessageHelper's handler, and the listener gets
 * the updated message. HTTP errors, network failures and write failures hand the listener the
 * message unchanged.
 */
package cn.pelmelix.utils;

import android.os.Bundle;
import android.os.Message;

import cn.pelmelix.adapter.ChatMessageAdapter;
import cn.pelmelix.listener.XyzMessageListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMXyzMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AudioDownloadCallback implements Callback {
    final MessageHelper manager;
    final TMXyzMessage message;
    final XyzMessageListener listener;
    /**
     * View holder that is only passed on, untouched, to onMessageWithCallback.
     */
    final ChatMessageAdapter.ViewHolder sendCallback;

    AudioDownloadCallback(final MessageHelper manager, final TMXyzMessage message, final XyzMessageListener listener, final ChatMessageAdapter.ViewHolder callback) {
        this.manager=manager;
        this.message=message;
        this.listener=listener;
        this.sendCallback=callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        manager.removePending(message);
        listener.onMessage(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        FileOutputStream fos = null;
        // The key is cleared before the status check, so success, an HTTP error and a write
        // failure all release it.
        manager.removePending(message);
        if (response.isSuccessful()) {
            long timeMillis = DateUtils2.getServerTimeMillis();
            // The name comes from server time in milliseconds; for example 123456 gives <audio
            // dir>/123456.amr.
            String localfile = AppFileUtils.getAudioDir(manager.context) + "/" + timeMillis + ".amr";
            File file = new File(localfile);
            // The whole body is read into memory before the file is opened.
            byte[] bytes = response.body().bytes();

            try {
                fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.flush();
                fos.close();
                long audioDuration = message.getAudioDuration();
                // A duration of zero or less means unknown. It is then measured from the saved
                // file, in whole seconds capped at 60.
                if (audioDuration <= 0l) {
                    audioDuration = AudioState.getAudioDuration(file);
                }
                // The cache update goes through the handler, so it runs on that handler's thread
                // and not on this callback's.
                Message msg = manager.handler.obtainMessage();
                msg.what = TMConstants.WHAT_GET_AUDIO_FILE_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putSerializable("audioDuration", audioDuration);
                bundle.putSerializable("localFilePath", localfile);
                bundle.putInt("sendType", message.getMsgSendFlag());
                bundle.putString("serverMsgId", message.getSvrMsgId());
                bundle.putLong("clientMsgId", message.getmClientMsgId());
                msg.setData(bundle);
                manager.handler.sendMessage(msg);

                message.setLocalFilePath(localfile);
                message.setAudioDuration(audioDuration);
                listener.onMessageWithCallback(message, sendCallback, localfile);
            } catch (Exception e) {
                listener.onMessage(message);
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }

        } else {
            response.close();
            listener.onMessage(message);
        }


    }
}
