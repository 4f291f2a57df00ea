package app.media;

class MaxDurationTask implements Runnable {

  final AudioRecorder recorder;
  final int generation;

  MaxDurationTask(AudioRecorder recorder) {
    this.recorder = recorder;
    generation = recorder.generation;
  }

  @Override
  public void run() {
    // only stops the recording that was current when this task was scheduled
    if (generation == recorder.generation) {
      recorder.stop();
    }
  }

}
