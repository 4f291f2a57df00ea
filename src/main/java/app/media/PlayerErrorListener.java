/*
 * Turns a MediaPlayer error code into a readable name and forwards it, with the key and the extra
 * code, to the listener if one is set.
 */
package app.media;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
  final MediaPlayerManager manager;
  final PlayerListener listener;
  final String key;

  PlayerErrorListener(MediaPlayerManager manager, PlayerListener listener, String key) {
    this.manager = manager;
    this.listener = listener;
    this.key = key;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // Codes not matched below keep this name.
    String errorMsg = "MEDIA_ERROR_UNKNOWN";
    switch (what) {
      case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
        errorMsg = "MEDIA_ERROR_SERVER_DIED";
        break;
      case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
        errorMsg = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
        break;
      case MediaPlayer.MEDIA_ERROR_UNKNOWN:
        errorMsg = "MEDIA_ERROR_UNKNOWN";
        break;
    }
    if (listener != null) {
      listener.onError(key, what, extra, errorMsg);
    }
    // Returning false reports the error as unhandled, so MediaPlayer then calls the completion
    // listener, which releases the player.
    return false;
  }

}
