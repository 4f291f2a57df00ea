package app.audio.pipeline;

/**
 * Interface to implement to be notified about start/stop events.
 */
public interface LifecycleListener {

  /**
   * Callback on start
   */
  void onStart();

  /**
   * Callback on stop
   */
  void onStop();

}
