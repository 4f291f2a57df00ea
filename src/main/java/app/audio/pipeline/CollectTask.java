/*
 * Disconnects a filter's input on its scheduler: the source is detached, the filter is told of
 * discarded data if it was ready, and the source is returned through the list.
 */
package app.audio.pipeline;

import java.util.List;

class CollectTask implements Runnable {
  final AudioFilter filter;
  final List result;

  CollectTask(AudioFilter filter, List result) {
    this.filter = filter;
    this.result = result;
  }

  @Override
  public void run() {
    ChunkSource source = filter.input.getSource();
    if (source != null) {
      boolean needDiscardNotification = source.isReady();
      filter.input.detachSource();
      if (needDiscardNotification) {
        filter.input.onChunkDiscarded(source);
      }
      filter.connected = false;
      result.add(source);
    }
  }
}
