/*
 * Starts each player as soon as its asynchronous preparation in MediaPlayerManager completes.
 */
package app.media;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
  final MediaPlayerManager manager;

  PlayerPreparedListener(MediaPlayerManager manager) {
    this.manager = manager;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    mp.start();
  }

}
