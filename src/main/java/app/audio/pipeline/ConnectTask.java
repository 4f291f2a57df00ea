/*
 * Marks a filter connected and attaches the source to its input sink; connecting again before a
 * disconnect fails the state check.
 */
package app.audio.pipeline;

import app.audio.util.base.common.Preconditions;

class ConnectTask implements Runnable {
  final AudioFilter filter;
  final ChunkSource source;

  ConnectTask(AudioFilter filter, ChunkSource source) {
    this.filter = filter;
    this.source = source;
  }

  @Override
  public void run() {
    Preconditions.checkState(this, !filter.connected, "Source was already connected to this pipe");
    filter.connected = true;
    filter.input.attachSource(source);
  }
}
