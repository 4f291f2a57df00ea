/*
 * Clears a sink's source; if one was set, it notifies the source, then the sink, and hands it back
 * through the list, which stays empty otherwise.
 */
package app.audio.pipeline;

import java.util.List;

/**
 * Detaches a {@link ChunkSource}.
 */
class DetachTask implements Runnable {
  final ChunkSink sink;
  final List detached;

  DetachTask(ChunkSink sink, List detached) {
    this.sink = sink;
    this.detached = detached;
  }

  @Override
  public void run() {
    ChunkSource previous = sink.source;
    sink.source = null;
    if (previous != null) {
      previous.onDetach(sink);
      sink.onSourceDetached(previous);
      detached.add(previous);
    }
  }
}
