/*
 * Runs on a sink's scheduler to swap its source: it checks the new source's format against the
 * sink, installs it, and only then notifies the replaced source before the new one.
 */
package app.audio.pipeline;

import app.audio.util.base.common.Preconditions;

/**
 * A runnable attaching source to sink
 */
class AttachTask implements Runnable {
  final ChunkSink sink;
  final ChunkSource source;

  AttachTask(ChunkSink sink, ChunkSource source) {
    this.sink = sink;
    this.source = source;
  }

  @Override
  public void run() {
    AudioType audioType = source.getAudioType();
    Preconditions.checkArgument("source", "a supported audio type",
        audioType != null && sink.acceptsFormat(audioType));
    ChunkSource previous = sink.source;
    sink.source = source;
    if (previous != null) {
      previous.onDetach(sink);
    }
    source.onAttach(sink);
  }
}
