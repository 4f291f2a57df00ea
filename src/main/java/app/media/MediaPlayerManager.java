/*
 * Keeps one MediaPlayer per string key; the overloads without a key work on DEFAULT_KEY.
 * startPlayer replaces any player under the key, attaches listener objects that forward events
 * with the key to a PlayerListener, and prepares asynchronously. PlayerPreparedListener then
 * starts playback, and PlayerCompletionListener calls stop(key) at the end. stop releases the
 * player and removes its entry. Queries for a key with no player return -1 or false, and controls
 * do nothing.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MediaPlayerManager {

  public static final String DEFAULT_KEY = "default";

  private final AudioManager audioManager;

  /**
   * An entry exists from startPlayer until stop(key) or releaseAll, and a stored player may still
   * be preparing.
   */
  private Map<String, MediaPlayer> players = new HashMap<String, MediaPlayer>();

  public MediaPlayerManager(Context context) {
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public boolean play(String dataSource, boolean looping, int streamType, PlayerListener callback) throws IOException {
    return startPlayer(DEFAULT_KEY, dataSource, looping, streamType, callback);
  }

  public int getDuration() {
    return getDuration(DEFAULT_KEY);
  }

  public boolean isLooping() {
    return isLooping(DEFAULT_KEY);
  }

  public boolean isPlaying() {
    return isPlaying(DEFAULT_KEY);
  }

  public void pause() {
    pause(DEFAULT_KEY);
  }

  public void resume() {
    resume(DEFAULT_KEY);
  }

  public void stop() {
    stop(DEFAULT_KEY);
  }

  /**
   * A failing stop is ignored, so every player is still released before the map is cleared.
   */
  public void releaseAll() {
    Iterator<String> iterator = players.keySet().iterator();
    while (iterator.hasNext()) {
      MediaPlayer mediaPlayer = players.get(iterator.next());
      try {
        mediaPlayer.stop();
      } catch (Exception e) { /* ignore */ }
      mediaPlayer.release();
    }
    players.clear();
  }

  public boolean playFile(String key, File file, boolean looping, int streamType, PlayerListener callback) throws IOException {
    return startPlayer(key, file.getAbsolutePath(), looping, streamType, callback);
  }

  /**
   * Returns -1 when no player exists for the key.
   */
  public int getDuration(String key) {
    MediaPlayer player = players.get(key);
    if (player == null) {
      return -1;
    }
    return player.getDuration();
  }

  public boolean isLooping(String key) {
    MediaPlayer player = players.get(key);
    if (player == null) {
      return false;
    }
    return player.isLooping();
  }

  public boolean isPlaying(String key) {
    MediaPlayer player = players.get(key);
    if (player == null) {
      return false;
    }
    return player.isPlaying();
  }

  public void pause(String key) {
    MediaPlayer player = players.get(key);
    if (player == null) {
      return;
    }
    player.pause();
  }

  public void resume(String key) {
    MediaPlayer player = players.get(key);
    if (player == null) {
      return;
    }
    player.start();
  }

  /**
   * An IllegalStateException from stop is ignored, so the release and the removal always happen
   * and the key can be reused.
   */
  public void stop(String key) {
    MediaPlayer player = players.get(key);
    if (player == null) {
      return;
    }
    try {
      player.stop();
    } catch (IllegalStateException e) { /* ignore */ }
    player.release();
    players.remove(key);
  }

  /**
   * Stops any existing player for the key first. If setDataSource fails, the new player is
   * released and the IOException is rethrown without touching the map. Otherwise the player is
   * stored before preparation finishes and the method returns true.
   */
  public boolean startPlayer(final String key, final String filename, boolean looping, int streamType, final PlayerListener callback) throws IOException {
    stop(key);
    MediaPlayer player = new MediaPlayer();
    player.setLooping(looping);
    player.setAudioStreamType(streamType);
    player.setOnBufferingUpdateListener(new PlayerBufferingListener(this, callback, key));
    player.setOnCompletionListener(new PlayerCompletionListener(this, key, callback));
    player.setOnSeekCompleteListener(new PlayerSeekListener(this, callback, key));
    player.setOnErrorListener(new PlayerErrorListener(this, callback, key));
    player.setOnInfoListener(new PlayerInfoListener(this, callback, key));
    player.setOnPreparedListener(new PlayerPreparedListener(this));
    try {
      player.setDataSource(filename);
    } catch (IOException e) {
      player.release();
      throw e;
    }
    // Playback begins later, in PlayerPreparedListener, once preparation completes.
    player.prepareAsync();
    players.put(key, player);
    return true;
  }

  public void seekTo(int progress) {
    seekTo(DEFAULT_KEY, progress);
  }

  public void seekTo(String key, int progress) {
    MediaPlayer player = players.get(key);
    if (player == null) {
      return;
    }
    player.seekTo(progress);
  }

  public int getCurrentPosition() {
    return getCurrentPosition(DEFAULT_KEY);
  }

  public int getCurrentPosition(String key) {
    MediaPlayer player = players.get(key);
    if (player == null) {
      return -1;
    }
    return player.getCurrentPosition();
  }

  /**
   * Sets the music stream volume, not a per-player one: a fraction from 0 to 1 scales the stream
   * maximum. With a maximum of 15, 0.5 gives round(7.5) = 8. Values outside the range return false
   * and change nothing.
   */
  public boolean setVolume(float curVolumn) {
    if (curVolumn < 0 || curVolumn > 1) {
      return false;
    }
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * curVolumn), 0);
    return true;
  }

}
