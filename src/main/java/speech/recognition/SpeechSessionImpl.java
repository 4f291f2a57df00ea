/*
 * Session implementation that owns one server session and one SoundPlayer. Each recognize, service
 * or speak call merges the session's default options into the request's options, records values
 * with SessionTracker, and then asks SessionFactory for the matching request object. Request
 * objects reach the server through getSession. release closes the server session and the player
 * once, and finalize calls it as a fallback.
 */
package speech.recognition;

import android.content.Context;
import android.util.Log;

import speech.sdk.engine.core.session.ServerSession;

import org.json.JSONObject;

class SpeechSessionImpl
  implements Session
{
  private Context context;
  private ServerSession session_;
  private SoundPlayer player_;
  private SpeechRequest.SpeechOptions speechOptions;
  private boolean released;
  
  public SpeechSessionImpl(Context context, SpeechRequest.SpeechOptions options, ServerSession session, AudioPlayer2 player)
  {
    this.context = context;
    this.speechOptions = options;
    this.session_ = session;
    // The player must be a SoundPlayer, as PlayerFactory produces; any other AudioPlayer2 makes
    // this cast throw ClassCastException.
    this.player_ = ((SoundPlayer)player);
    this.released = false;
    


    SessionTracker.getInstance().track("context", this.context);
    

    // Sets a language only when the caller put none in these options. This same object becomes the
    // session defaults, so every request inherits this language unless it sets its own.
    if (options.getLanguage() == null) {
      options.setLanguage(new Language2("eng-USA"));
    }
  }
  
  @Override
  public SpeechRequest recognize(SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener) { return recognizeWithAudio(null, options, listener); }
  
  /**
   * On RecognitionException the error is reported, the listener's onError runs at once on this
   * thread with a null request, and null is returned. So callers of recognize can get null, and
   * listener must not be null on that path.
   */
  RecognitionTransaction startRecognition(String service, JSONObject data, AudioSource audio, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    SpeechRequest request = null;
    try
    {
      request = SessionFactory.getInstance().createRecognizer(this, options, listener, service, data, audio);
    }
    catch (RecognitionException e)
    {
      ErrorReporter.getInstance().report(this, e.getMessage());
      listener.onError(null, "Verify that the Recognition options are properly set", e);
    }
    return (RecognitionTransaction)request;
  }
  
  @Override
  protected void finalize() throws Throwable
  {
    Log.d("SessionImpl", "finalize");
    // release closes the server session at most once, so calling it here after an explicit release
    // does nothing more. release also releases the player.
    release();
    super.finalize();
  }
  
  @Override
  public void release() {
    // The flag keeps the close from running twice, and because player_ is set to null, getPlayer
    // returns null afterwards.
    if (!this.released) {
      this.released = true;
      this.session_.close();
      if (this.player_ != null) {
        this.player_.release();
        this.player_ = null;
      }
    }
  }
  
  public SpeechRequest recognizeWithAudio(AudioSource audio, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    // Merging changes the passed options in place, so a caller who reuses that object keeps the
    // filled-in session defaults.
    options = mergeOptions(options);
    

    SessionTracker.getInstance().track("RecognitionType", options.getRecognitionType());
    SessionTracker.getInstance().track("Language", options.getLanguage());
    SessionTracker.getInstance().track("DetectionType", options.getDetectionType());
    

    SessionTracker.getInstance().track("listener", listener);
    
    return startRecognition(null, null, audio, options, listener);
  }
  

  @Override
  public SpeechRequest recognizeServiceWithData(String service, JSONObject data, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    options = mergeOptions(options);
    

    SessionTracker.getInstance().track("Service", service);
    SessionTracker.getInstance().track("Data", data);
    SessionTracker.getInstance().track("Language", options.getLanguage());
    

    SessionTracker.getInstance().track("listener", listener);
    
    return SessionFactory.getInstance().createService(this, options, listener, service, data);
  }
  
  @Override
  public SpeechRequest recognizeService(String service, JSONObject data, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    return recognizeServiceWithAudio(service, data, null, options, listener);
  }
  

  /**
   * Takes the same path as recognizeWithAudio, but passes the service name and data on to the
   * transaction.
   */
  public SpeechRequest recognizeServiceWithAudio(String service, JSONObject data, AudioSource audio, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    options = mergeOptions(options);
    

    SessionTracker.getInstance().track("Service", service);
    SessionTracker.getInstance().track("Language", options.getLanguage());
    SessionTracker.getInstance().track("DetectionType", options.getDetectionType());
    

    SessionTracker.getInstance().track("listener", listener);
    
    return startRecognition(service, data, audio, options, listener);
  }
  
  @Override
  public SpeechRequest speakSsml(String text, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    return speak(text, true, options, listener);
  }
  
  @Override
  public SpeechRequest speakText(String text, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    return speak(text, false, options, listener);
  }
  
  /**
   * ssml chooses whether SpeechSynthesis sends the input as ssml or as text.
   */
  SpeechRequest speak(String text, boolean ssml, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    SessionTracker.getInstance().track("listener", listener);
    
    options = mergeOptions(options);
    
    return SessionFactory.getInstance().createSpeaker(this, text, ssml, options, listener);
  }
  
  @Override
  public void setOptions(SpeechRequest.SpeechOptions options) {
    this.speechOptions = options;
  }
  
  @Override
  public AudioPlayer2 getPlayer() { return this.player_; }
  
  public ServerSession getSession() {
    return this.session_;
  }
  
  // Session-wide options fill in whatever the per-request options leave unset.
  SpeechRequest.SpeechOptions mergeOptions(SpeechRequest.SpeechOptions newOptions)
  {
    // A null request gets a fresh object, so a call without options still receives every session
    // default, such as the constructor's language.
    if (newOptions == null) {
      newOptions = new SpeechRequest.SpeechOptions();
    }
    return this.speechOptions != null ? this.speechOptions.mergeFrom(newOptions) : newOptions;
  }
}
