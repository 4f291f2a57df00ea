/*
 * Text-to-speech request. The constructor sends one synthesis command over a CommandClient bound
 * to the session's server session, carrying the text, its type and an optional language and voice,
 * and attaches a ResultCollector to what send returns. Incoming chunks fill the audioBuffer
 * AudioSource, which the listener receives through PlayEarconTask. Completion and errors reach the
 * listener as posted SynthesisDoneTask and SynthesisErrorTask runs, and only when a listener was
 * given.
 */
package speech.recognition;

import app.audio.pipeline.AudioType;
import speech.sdk.engine.core.protocol.pdx.PdxValue;
import speech.sdk.engine.core.session.Command;
import speech.sdk.engine.core.session.CommandClient;
import speech.sdk.engine.core.session.TransactionError;
import speech.sdk.engine.core.util.concurrent.ClientFactory;
import speech.sdk.engine.core.util.concurrent.ResultCallback;

class SpeechSynthesis
  implements CommandClient.Listener, SpeechRequest
{
  private CommandClient client;
  SpeechRequest.SpeechListener listener;
  private SpeechSessionImpl session;
  private final int timeoutMs = 60000;
  private ResultCollector collector;
  private ResultCallback executor;
  private AudioSource audioBuffer;
  
  SpeechSynthesis(SpeechSessionImpl session_, String text, boolean isSsml, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener_)
  {
    this.client = new CommandClient(session_.getSession());
    this.audioBuffer = new AudioSource();
    this.session = session_;
    this.listener = listener_;
    this.collector = new ResultCollector(this, listener_);
    this.executor = ClientFactory.createCallback();
    // Autoplay is read once here, so changing the options later does not affect PlayEarconTask.
    this.autoplay = options.isAutoplay();
    
    PdxValue.PdxStruct options_struct = new PdxValue.PdxStruct();
    options_struct.put("tts_input", text);
    options_struct.put("tts_type", isSsml ? "ssml" : "text");
    
    PdxValue.PdxStruct parameters = new PdxValue.PdxStruct();
    // An unset language or voice is left out of the parameters; after session merging, the
    // language is normally present.
    if (options.getLanguage() != null)
    {
      parameters.put("tts_language", options.getLanguage().toString());
    }
    if (options.getVoice() != null)
    {
      parameters.put("tts_voice", options.getVoice().toString());
    }
    parameters.put("nmt_version_build", "SpeechKit 2.2.4");
    // The command goes out inside the constructor with a 60000 ms timeout, and this object is
    // registered to receive its transaction callbacks.
    this.collector.attachSource(this.client.send(new Command("NMDP_TTS_CMD", parameters, "TEXT_TO_READ", options_struct, AudioType.PCM16_16K, 60000), this));
  }
  
  @Override
  public void onTransactionComplete()
  {
    if (this.listener != null) {
      this.executor.post(new SynthesisDoneTask(this));
    }
  }
  
  @Override
  public String getSessionId() { return this.session.getSession().getSessionId(); }
  
  @Override
  public void cancel() {
    this.client.cancel();
  }
  
  @Override
  public void pause() {}
  
  @Override
  public void onTransactionStarted() {}
  
  @Override
  public float getProgress()
  {
    return 0.0F;
  }
  
  @Override
  public Session getSession() { return this.session; }
  
  private boolean autoplay;
  
  @Override
  protected void finalize()
    throws Throwable
  {
    super.finalize();
  }
  
  AudioSource getAudioBuffer() {
    return this.audioBuffer;
  }
  
  boolean isAutoplay() { return this.autoplay; }
  
  @Override
  public void onTransactionError(TransactionError result)
  {
    if (this.listener != null) {
      this.executor.post(new SynthesisErrorTask(this, result));
    }
  }
}
