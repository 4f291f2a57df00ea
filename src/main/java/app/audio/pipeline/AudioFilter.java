package app.audio.pipeline;

import app.audio.util.base.ResultCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * An abstract base class for a filter operating on chunks
 */
public abstract class AudioFilter<InputType extends AudioChunk, OutputType extends AudioChunk>
    extends ChunkSource<OutputType> {
  /**
   * Internal sink object simulating this object as a sink for incoming chunks
   */
  final ChunkSink<InputType> input;
  /**
   * Maintains the state if this is attached to a source
   */
  boolean connected;

  /**
   * Creates a new instance
   *
   * @param scheduler scheduler to run on, or {@code null}
   */
  protected AudioFilter(ResultCallback scheduler) {
    super(scheduler);
    // With a null scheduler, the filter and its input adapter each create a separate
    // CallbackDispatcher.
    this.input = new FilterSinkAdapter(this, scheduler);
  }

  /**
   * Detaches the current input source
   *
   * @return the detached source or {@code null} if there was none
   */
  public ChunkSource<InputType> readChunk() {
    List result = new ArrayList();
    // The list is read right after execute(), so the source is returned only if the task has
    // already run by then; otherwise the result is null.
    scheduler.execute(new CollectTask(this, result));

    if (result.isEmpty()) {
      return null;
    } else {
      return (ChunkSource<InputType>) result.get(0);
    }
  }

  /**
   * Returns the current input source
   *
   * @return the current input source, or {@code null}
   */
  public final ChunkSource<InputType> getCurrentInput() {
    return this.input.getSource();
  }

  /**
   * Checks if the input is ready to read from.
   * <p>
   * This method must be called from the current {@link ResultCallback} only
   *
   * @return {@code true} if the filter is either not connected or the input is ready
   */
  protected final boolean isInputReady() {
    // An unconnected filter counts as ready, while a connected filter with no source does not.
    if (!connected) {
      return true;
    }

    ChunkSource<InputType> currentInput = input.getSource();
    if (currentInput == null) {
      return false;
    } else {
      return currentInput.isReady();
    }
  }

  /**
   * Returns the number of available input chunks
   * <p>
   * This method must be called from the current {@link ResultCallback} only
   *
   * @return the number of chunks in the input or zero if there is no input
   */
  protected final int getInputSize() {
    ChunkSource<InputType> currentInput = input.getSource();
    if (currentInput == null) {
      return 0;
    } else {
      // Counts and takes are tracked per sink, so the adapter is passed in, not the filter.
      return currentInput.availableCount(input);
    }
  }

  /**
   * Takes the next input chunk if one is available
   * <p>
   * This method must be called from the current {@link ResultCallback} only
   *
   * @return the chunk or {@code null} if there is no input
   */
  protected final InputType takeInputChunk() {
    ChunkSource<InputType> currentInput = input.getSource();
    if (currentInput == null) {
      return null;
    } else {
      return currentInput.takeChunk(input);
    }
  }

  /**
   * Returns the input format
   * <p>
   * This method must be called from the current {@link ResultCallback} only
   *
   * @return the input format or {@link AudioType#UNKNOWN_FORMAT} if there is no input
   */
  protected final AudioType getInputFormat() {
    ChunkSource<InputType> currentInput = input.getSource();
    if (currentInput == null) {
      return AudioType.UNKNOWN_FORMAT;
    } else {
      return currentInput.getAudioType();
    }
  }

  /**
   * Allows subclasses to react on new incoming chunks
   *
   * @param source input chunk source
   * @param sink   default sink
   */
  protected abstract void onChunkAdded(ChunkSource<InputType> source, ChunkSink<InputType> sink);

  /**
   * Accepts every format by default; AttachTask rejects a source whose type fails this check.
   */
  protected boolean acceptsFormat(AudioType format) {
    return true;
  }

  /**
   * Allows subclasses to react on removed chunks.
   *
   * @param source input chunk source
   * @param sink   default sink
   */
  protected abstract void onChunkRemoved(ChunkSource<InputType> source, ChunkSink<InputType> sink);

  /**
   * Allows subclasses to react on discarded chunks.
   *
   * @param source input chunk source
   * @param sink   default sink
   */
  protected abstract void onChunkDiscarded(ChunkSource<InputType> source, ChunkSink<InputType> sink);

  public void connect(ChunkSource<InputType> source) {
    // Connecting is scheduled; the attach itself is then scheduled again through attachSource().
    this.scheduler.execute(new ConnectTask(this, source));
  }

}
