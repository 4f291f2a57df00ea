/*
 * Tells the listener, if one is set, that a seek on the keyed player has finished, passing only
 * the key.
 */
package app.media;

import android.media.MediaPlayer;

class PlayerSeekListener implements MediaPlayer.OnSeekCompleteListener {
  final MediaPlayerManager manager;
  final PlayerListener listener;
  final String key;

  PlayerSeekListener(MediaPlayerManager manager, PlayerListener listener, String key) {
    this.manager = manager;
    this.listener = listener;
    this.key = key;
  }

  @Override
  public void onSeekComplete(MediaPlayer mp) {
    if (listener != null) {
      listener.onSeekComplete(key);
    }
  }

}
