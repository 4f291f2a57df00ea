/*
 * Maps a MediaPlayer info code to its constant's name and forwards the code, the extra value and
 * the name, with the player's key, to the listener if one is set.
 */
package app.media;

import android.media.MediaPlayer;

class PlayerInfoListener implements MediaPlayer.OnInfoListener {
  final MediaPlayerManager manager;
  final PlayerListener listener;
  final String key;

  PlayerInfoListener(MediaPlayerManager manager, PlayerListener listener, String key) {
    this.manager = manager;
    this.listener = listener;
    this.key = key;
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    // Any code without a case below, such as buffering notices, is reported under this name.
    String infoMsg = "MEDIA_INFO_UNKNOWN";
    switch (what) {
      case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
        infoMsg = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
        break;
      case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
        infoMsg = "MEDIA_INFO_BAD_INTERLEAVING";
        break;
      case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
        infoMsg = "MEDIA_INFO_METADATA_UPDATE";
        break;
      case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
        infoMsg = "MEDIA_INFO_NOT_SEEKABLE";
        break;
      case MediaPlayer.MEDIA_INFO_UNKNOWN:
        infoMsg = "MEDIA_INFO_UNKNOWN";
        break;
    }
    if (listener != null) {
      listener.onInfo(key, what, extra, infoMsg);
    }
    // Returning false marks the info as not handled by this listener.
    return false;
  }
}
