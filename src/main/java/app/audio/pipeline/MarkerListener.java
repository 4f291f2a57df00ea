package app.audio.pipeline;

/**
 * listener interface for {@link TtsMarker}s.
 */
public interface MarkerListener {
  /**
   * receive a single TTS marker.
   *
   * @param marker marker to receive
   */
  void onMarker(TtsMarker marker);
}
