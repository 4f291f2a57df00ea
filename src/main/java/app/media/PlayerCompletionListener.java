/*
 * When a keyed player finishes, releases it through the manager and then notifies the listener, if
 * one is set, with the player's key.
 */
package app.media;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
  final MediaPlayerManager manager;
  final String key;
  final PlayerListener listener;

  PlayerCompletionListener(MediaPlayerManager manager, String key, PlayerListener listener) {
    this.manager = manager;
    this.key = key;
    this.listener = listener;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Runs before the callback, so the listener sees the key already free.
    manager.stop(key);
    if (listener != null) {
      listener.onCompletion(key);
    }
  }
}
