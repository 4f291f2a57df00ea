/*
 * Ends a playback once the MediaPlayer reports completion: it stops and releases the shared
 * AudioState.player rather than the callback's argument, stops the icon's frame animation, shows
 * the still play image, resets playingId and tells the progress handler that playback finished.
 */
package cn.pelmelix.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;

import cn.pelmelix.R;
import cn.pelmelix.model.TMConstants;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final ImageView imageView;
    final Handler handler;

    AudioCompletionListener(ImageView iv, Handler progressHandler) {
        imageView = iv;
        handler = progressHandler;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // If the shared player was already cleared, the whole callback does nothing, including the
        // handler message.
        if (AudioState.player != null) {
            AudioState.player.stop();
            AudioState.player.release();
            AudioState.player = null;
            if(imageView.getDrawable() instanceof AnimationDrawable){
                AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
                anim.stop();
            }
            AudioState.playingId = -1;
            imageView.setImageResource(R.drawable.tm_send_audio_play_3);

            // 通知播放完成
            if(handler != null) {
                handler.sendEmptyMessage(TMConstants.WHAT_RECORD_ANIM_FINISH);
            }
        }
    }
}
