/*
 * On a MediaRecorder error, stops the recording and reports the codes with the path read before
 * stop() clears it.
 */
package app.media;

import android.media.MediaRecorder;

class RecorderErrorListener implements MediaRecorder.OnErrorListener {
  final AudioRecorder recorder;

  RecorderErrorListener(AudioRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public void onError(MediaRecorder mr, int what, int extra) {
    String path = recorder.outputPath;
    recorder.stop();
    recorder.host.getCallback().onError(path, what, extra);
  }

}
