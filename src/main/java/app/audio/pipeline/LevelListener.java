package app.audio.pipeline;

/**
 * Interface to implement to be notified about the audio levels.
 */
public interface LevelListener {

  /**
   * Callback while the level changes.
   *
   * @param level the level
   * @param speechDetected true if speech was detected, false if not
   */
  void onLevelChanged(float level, boolean speechDetected);

}
