/*
 * Handles every MediaRecorder info event like an error: it stops recording and reports the codes
 * through onError, with the path saved beforehand.
 */
package app.media;

import android.media.MediaRecorder;

class RecorderInfoListener implements MediaRecorder.OnInfoListener {
  final AudioRecorder recorder;

  RecorderInfoListener(AudioRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public void onInfo(MediaRecorder mr, int what, int extra) {
    String path = recorder.outputPath;
    recorder.stop();
    recorder.host.getCallback().onError(path, what, extra);
  }

}
