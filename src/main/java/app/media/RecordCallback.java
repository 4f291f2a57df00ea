/*
 * Receives recording events from AudioRecorder, each identified by the output path given at start.
 */
package app.media;

import java.io.File;

public interface RecordCallback {

  void onStart(String outputPath);

  void onAmplitude(String outputPath, double max);

  void onStop(String outputPath, File outputFile, long startMillis, long stopMillis);

  void onException(String outputPath, Throwable cause);

  /**
   * Also receives MediaRecorder info events, which stop the recording.
   */
  void onError(String outputPath, int what, int extra);


}
