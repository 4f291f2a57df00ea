/*
 * Posts the recorder's current level to the host callback, then reschedules itself on the shared
 * scheduler at the host's interval; it stops once running becomes false.
 */
package app.media;

import java.util.concurrent.TimeUnit;

class AmplitudeTask implements Runnable {

  final AudioRecorder recorder;

  AmplitudeTask(AudioRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public void run() {
    if (recorder.running) {
      recorder.host.getCallback().onAmplitude(recorder.outputPath, recorder.getAmplitude());
      AudioRecorder.scheduler.schedule(this, recorder.host.getAmplitudeInterval(), TimeUnit.MILLISECONDS);
    }
  }

}
