/*
 * Receives playback events from MediaPlayerManager, each tagged with the key of the player it came
 * from.
 */
package app.media;

public interface PlayerListener {

  /**
   * Called after the manager has already stopped and released that player.
   */
  public void onCompletion(String key);

  /**
   * percent is passed through from MediaPlayer unchanged.
   */
  public void onBufferingUpdate(String key, int percent);

  /**
   * <pre>
   * MEDIA_INFO_UNKNOWN                1
   * MEDIA_INFO_VIDEO_TRACK_LAGGING    700
   * MEDIA_INFO_BAD_INTERLEAVING       800
   * MEDIA_INFO_NOT_SEEKABLE           801
   * MEDIA_INFO_METADATA_UPDATE        802
   * </pre>
   */
  public void onInfo(String key, int what, int extra, String msg);

  public void onSeekComplete(String key);

  /**
   * <pre>
   * MEDIA_ERROR_SERVER_DIED               100
   * MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK   200
   * </pre>
   */
  public void onError(String key, int what, int extra, String msg);

}
