package app.audio.pipeline;

/**
 * Receives state changes from {@link BluetoothManager}.
 */
public interface BluetoothCallback {
  /**
   * Called whenever the SCO state changes.
   *
   * @param state  the new SCO state
   */
  void onScoStateChanged(int state);

  /**
   * Called whenever the audio state changes.
   *
   * @param state the new audio state
   */
  void onAudioStateChanged(int state);

  /**
   * Called once the manager has finished after {@link BluetoothManager#release()}.
   *
   * @param state result code
   */
  void onFinished(int state);
}
