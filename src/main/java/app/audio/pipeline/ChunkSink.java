package app.audio.pipeline;

import app.audio.util.base.ResultCallback;
import app.audio.util.base.common.Preconditions;
import app.audio.util.impl.CallbackDispatcher;
import java.util.ArrayList;
import java.util.List;

/**
 * A sink for {@link AudioChunk}s. It receives and consumes data from a {@link ChunkSource}.
 */
public abstract class ChunkSink<AudioChunkType extends AudioChunk> {
  /**
   * Scheduler that is used to run changes to the pipeline on
   */
  public final ResultCallback scheduler;
  /**
   * The current input source attached to this sink, or {@code null} if none
   */
  ChunkSource<AudioChunkType> source;

  /**
   * Creates a new sink with the given scheduler
   *
   * @param scheduler scheduler to run on or {@code null} to use a {@link CallbackDispatcher}
   */
  protected ChunkSink(ResultCallback scheduler) {
    // A null scheduler gives this sink its own dispatcher, which it shares with no other object.
    this.scheduler = scheduler != null ? scheduler : new CallbackDispatcher();
  }

  /**
   * Returns the audio source for this sink.
   *
   * @return the current attached source or {@code null}
   */
  public ChunkSource<AudioChunkType> getSource() {
    return source;
  }

  /**
   * Attaches a source, replacing the current one
   *
   * @param source source to attach. Must not be {@code null}
   */
  public final void attachSource(ChunkSource<AudioChunkType> source) {
    // The null check runs on the calling thread; the attach itself runs on the scheduler.
    Preconditions.checkNotNull("source", source);
    scheduler.execute(new AttachTask(this, source));
  }

  /**
   * Detaches the current source from this sink
   *
   * @return the source or {@code null} if none was attached
   */
  public final ChunkSource<AudioChunkType> detachSource() {
    List result = new ArrayList();
    // The list is read right after execute(), so null is returned unless the task has already run
    // by then.
    scheduler.execute(new DetachTask(this, result));
    if (result.isEmpty()) {
      return null;
    } else {
      return (ChunkSource<AudioChunkType>) result.get(0);
    }
  }

  /**
   * Called after a {@link ChunkSource} was detached using {@link ChunkSource#onDetach(ChunkSink)}
   *
   * @param source the source which was detached
   */
  protected void onSourceDetached(ChunkSource<AudioChunkType> source) {
  }

  /**
   * Called once a new chunk was added to the given source.
   *
   * @param source source
   */
  public abstract void onChunkAdded(ChunkSource<AudioChunkType> source);

  /**
   * Every format is accepted unless a subclass overrides this; AttachTask enforces the result.
   */
  protected boolean acceptsFormat(AudioType format) {
    return true;
  }

  /**
   * Called when a {@link ChunkSource} has removed a chunk.
   *
   * @param source source which now has a chunk removed
   */
  public abstract void onChunkRemoved(ChunkSource<AudioChunkType> source);

  /**
   * Called when a {@link ChunkSource} has discarded a chunk
   *
   * @param source source which now has a chunk discarded
   */
  public abstract void onChunkDiscarded(ChunkSource<AudioChunkType> source);
}
