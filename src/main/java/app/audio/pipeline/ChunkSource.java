package app.audio.pipeline;

import app.audio.util.base.ResultCallback;
import app.audio.util.impl.CallbackDispatcher;
import app.audio.data.list.ChunkQueue;
import java.util.ArrayList;
import java.util.List;

/**
 * A source, providing {@link AudioChunk}s to consumers.
 * <p>
 * Changes are scheduled using {@link ResultCallback#execute(Runnable)}.
 */
public abstract class ChunkSource<AudioChunkType extends AudioChunk> {
  public final ResultCallback scheduler;

  protected ChunkSource(ResultCallback scheduler) {
    // A null scheduler gives this source its own dispatcher, separate from any sink's.
    this.scheduler = scheduler != null ? scheduler : new CallbackDispatcher();
  }

  /**
   * Returned by {@link #readAll(ChunkSink)} when no chunks are available.
   */
  private final ChunkQueue<AudioChunkType> queue = new ChunkQueue<AudioChunkType>();

  /**
   * Returns the number of unread chunks for the given {@link ChunkSink}
   *
   * @param sink sink to return the size for
   * @return number of unread chunks
   */
  public abstract int availableCount(ChunkSink<AudioChunkType> sink);

  /**
   * Takes the next chunk for the given sink.
   *
   * @param sink sink to take a chunk for
   * @return next chunk or {@code null} if none is available
   */
  public abstract AudioChunkType takeChunk(ChunkSink<AudioChunkType> sink);

  public abstract AudioType getAudioType();

  /**
   * Override this method to react on attachments
   *
   * @param sink sink to attach
   */
  protected abstract void onAttach(ChunkSink<AudioChunkType> sink);

  /**
   * Override this method to react on detachments
   *
   * @param sink sink to detach
   */
  protected abstract void onDetach(ChunkSink<AudioChunkType> sink);

  /**
   * Reads all available chunks for the given sink.
   *
   * @param sink sink to drain
   * @return the chunks read for the given sink.
   */
  public final List<AudioChunkType> readAll(ChunkSink<AudioChunkType> sink) {
    int size = availableCount(sink);
    if (size == 0) {
      // Every empty read returns the same shared queue object, so callers must not add to it.
      return queue;
    }

    // The size only presizes the list; drainTo() keeps taking until it gets null, so it may
    // collect more chunks.
    List<AudioChunkType> buffer = new ArrayList<AudioChunkType>(size);
    drainTo(sink, buffer);
    return buffer;
  }

  /**
   * Takes chunks for the given sink and adds them to the given list until no chunk is available.
   *
   * @param sink   sink to drain
   * @param buffer buffer to write to
   */
  public void drainTo(ChunkSink<AudioChunkType> sink, List<AudioChunkType> buffer) {
    AudioChunkType chunk;
    do {
      // Each chunk is removed for this sink as it is taken, and the loop stops at the first null.
      chunk = takeChunk(sink);
      if (chunk == null) {
        break;
      }
      buffer.add(chunk);
    } while (true);
  }

  /**
   * Returns the number of chunks currently buffered.
   *
   * @return the number of buffered chunks
   */
  public abstract int size();

  /**
   * Checks if the buffer is empty i.e. if the size is 0.
   *
   * @return {@code true} if the size is 0, and {@code false} otherwise
   */
  public boolean isEmpty() {
    // This uses the buffered size(), not the per-sink availableCount().
    return size() == 0;
  }

  /**
   * Returns a scheduler for changes to this source
   *
   * @return the current scheduler, never {@code null}
   */
  public ResultCallback getScheduler() {
    return scheduler;
  }

  /**
   * Checks if data is available
   *
   * @return if there is currently data available
   */
  public abstract boolean isReady();

}
