/*
 * Sink that receives synthesized PCM chunks from the command client and copies each one into the
 * request's AudioSource buffer. On the first chunk it posts a PlayEarconTask, so the listener gets
 * the buffer while more audio is still arriving. onChunkDiscarded marks the buffer finished, which
 * tells the buffer's listeners that the audio is complete.
 */
package speech.recognition;

import app.audio.pipeline.ChunkSink;
import app.audio.pipeline.ChunkSource;
import app.audio.pipeline.PcmAudioChunk;
import speech.sdk.engine.core.util.concurrent.ClientFactory;
import speech.sdk.engine.core.util.concurrent.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class ResultCollector
  extends ChunkSink<PcmAudioChunk>
{
  private ResultCallback executor = ClientFactory.createCallback();
  SpeechSynthesis request;
  SpeechRequest.SpeechListener listener;
  /**
   * The same buffer the request returns from getAudioBuffer, which PlayEarconTask also reads.
   */
  AudioSource stream;
  private boolean firstResult;
  
  public ResultCollector(SpeechSynthesis request_, SpeechRequest.SpeechListener listener_)
  {
    super(null);
    this.request = request_;
    this.listener = listener_;
    this.stream = request_.getAudioBuffer();
    this.firstResult = true;
  }
  
  @Override
  public void onChunkAdded(ChunkSource<PcmAudioChunk> chunkSource)
  {
    // Without a listener nothing is drained, so no chunks reach the buffer and no PlayEarconTask
    // is posted.
    if ((this.listener != null) && (chunkSource.size() > 0))
    {
      List<PcmAudioChunk> results = new ArrayList();
      chunkSource.drainTo(this, results);
      for (PcmAudioChunk result : results)
      {
        this.stream.addResult(result);
        // The listener is told about the audio only once, on the first chunk.
        if (this.firstResult)
        {
          this.firstResult = false;
          this.executor.post(new PlayEarconTask(this));
        }
      }
    }
  }
  
  @Override
  public void onChunkRemoved(ChunkSource<PcmAudioChunk> chunkSource) {}
  
  @Override
  public void onChunkDiscarded(ChunkSource<PcmAudioChunk> chunkSource)
  {
    this.stream.markFinished();
  }
}
