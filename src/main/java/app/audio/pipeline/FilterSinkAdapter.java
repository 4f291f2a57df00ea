package app.audio.pipeline;

import app.audio.util.base.ResultCallback;

/**
 * Adapter class to simulate {@link AudioFilter} as a {@link ChunkSink} in order to receive notifications.
 */
class FilterSinkAdapter extends ChunkSink {

  final AudioFilter filter;

  /**
   * A null scheduler makes ChunkSink create its own dispatcher for this adapter.
   */
  FilterSinkAdapter(AudioFilter filter, ResultCallback scheduler) {
    super(scheduler);
    this.filter = filter;
  }

  @Override
  public void onChunkAdded(ChunkSource source) {
    // The adapter passes itself as the sink, and the filter reads its input chunks through that
    // sink.
    filter.onChunkAdded(source, this);
  }

  @Override
  public void onChunkRemoved(ChunkSource source) {
    filter.onChunkRemoved(source, this);
  }

  @Override
  public void onChunkDiscarded(ChunkSource source) {
    filter.onChunkDiscarded(source, this);
  }

  @Override
  public boolean acceptsFormat(AudioType format) {
    return filter.acceptsFormat(format);
  }

}
