/*
 * Forwards buffering progress for one keyed player to the PlayerListener, tagged with the key;
 * with a null listener the update is dropped.
 */
package app.media;

import android.media.MediaPlayer;

class PlayerBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
  final MediaPlayerManager manager;
  final PlayerListener listener;
  final String key;

  PlayerBufferingListener(MediaPlayerManager manager, PlayerListener listener, String key) {
    this.manager = manager;
    this.listener = listener;
    this.key = key;
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mp, int percent) {
    if (listener != null) {
      listener.onBufferingUpdate(key, percent);
    }
  }

}
