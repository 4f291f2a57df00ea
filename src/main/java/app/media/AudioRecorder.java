/*
 * Records audio to a file through a MediaRecorder obtained from RecordHost, and reports start,
 * stop, errors and levels through the host's callback. start() schedules a MaxDurationTask and, if
 * enabled, an AmplitudeTask on one shared single-thread scheduler. Both tasks read the running
 * flag, generation and outputPath set here. stop() releases the recorder and resets these fields;
 * the error and info listeners also call it.
 */
package app.media;

import android.media.MediaRecorder;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioRecorder {
  private MediaRecorder mediaRecorder;
  private final int state;
  private File outputFile;
  private long startTime;
  private long stopTime;

  static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
  transient boolean running = false;

  /**
   * Bumped on every start call, even a rejected one, so a MaxDurationTask from an earlier
   * recording no longer matches and does nothing.
   */
  int generation = 0;

  private final MediaRecorder.OnErrorListener errorListener;
  private final MediaRecorder.OnInfoListener infoListener;

  final RecordHost host;
  String outputPath;

  public AudioRecorder(final RecordHost host) {
    mediaRecorder = null;
    state = 1;

    this.errorListener = new RecorderErrorListener(this);
    this.infoListener = new RecorderInfoListener(this);
    this.host = host;
  }

  /**
   * Converts the raw peak to decibels relative to 1: a peak of 1000 gives 20 × log10(1000) = 60,
   * and a peak of 0 or 1 gives 0.
   */
  final double getAmplitude() {
    double max = mediaRecorder.getMaxAmplitude();
    double ref = 1;
    return max > 1 ? 20 * Math.log10(max / ref) : 0;
  }

  /**
   * outputPath is cleared before the callbacks run, so tasks and listeners see no active
   * recording. If stop() throws, onException is called instead of onStop, and the recorder is
   * released either way.
   */
  public boolean stop() {
    running = false;
    String path = outputPath;
    outputPath = null;
    if (mediaRecorder != null) {
      try {
        mediaRecorder.stop();
        stopTime = System.currentTimeMillis();
        host.getCallback().onStop(path, outputFile, startTime, stopTime);
      } catch (Exception e) {
        host.getCallback().onException(path, e);
      }
      mediaRecorder.release();

      outputFile = null;
      mediaRecorder = null;
    }
    startTime = 0;
    stopTime = 0;
    return true;
  }

  /**
   * Throws if a recording is running. Returns false when outputFile is null, with only generation
   * changed.
   */
  public boolean start(String outputPath, File outputFile, long maxDuration, TimeUnit unit) {
    if (running) {
      throw new RuntimeException("already running");
    }
    ++generation;
    if (outputFile == null) {
      return false;
    }
    // Releases any recorder left from an earlier session before a new one is created.
    this.stop();
    this.outputFile = outputFile;
    this.running = true;
    this.outputPath = outputPath;
    try {
      mediaRecorder = host.createRecorder(errorListener, infoListener);
      mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
      mediaRecorder.prepare();
      mediaRecorder.start();
      host.getCallback().onStart(outputPath);
      startTime = System.currentTimeMillis();
      scheduler.schedule(new MaxDurationTask(this), maxDuration, unit);
      if (host.isAmplitudeEnabled()) {
        scheduler.schedule(new AmplitudeTask(this), host.getAmplitudeInterval(), TimeUnit.MILLISECONDS);
      }
    } catch (Exception e) {
      // On any setup failure the recorder is released and the fields are reset, so running is
      // false and start may be called again.
      if (mediaRecorder != null) {
        mediaRecorder.release();
        mediaRecorder = null;
      }
      this.outputFile = null;
      running = false;
      this.outputPath = null;
      return false;
    }

    return true;
  }
}
