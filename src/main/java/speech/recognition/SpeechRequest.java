/*
 * Handle for a running recognition or synthesis request, with two nested helpers. SpeechOptions is
 * a string-keyed map of settings for one request or a whole session; getters return null for unset
 * keys, except isAutoplay, which defaults to true. SpeechSessionImpl fills request options from
 * session options with mergeFrom before it creates a request. SpeechListener is a callback base
 * class whose methods do nothing by default, so callers override only the events they need.
 */
package speech.recognition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract interface SpeechRequest
{
  public abstract String getSessionId();
  
  public abstract void cancel();
  
  public abstract void pause();
  
  public abstract float getProgress();
  
  public abstract Session getSession();
  
  public static class SpeechOptions
  {
    /**
     * Each getter casts to the type its setter stores, so a value of another type put under a key
     * makes that getter throw ClassCastException.
     */
    HashMap<String, Object> options = new HashMap();
    
    public void setDetectionType(DetectionType detect_)
    {
      this.options.put("detectionType", detect_);
    }
    
    public void setSubscriberId(String subscriberId)
    {
      this.options.put("subscriberId", subscriberId);
    }
    
    public AudioSource getCancelEarcon()
    {
      return (AudioSource)this.options.get("cancelEarcon");
    }
    
    public String getModel()
    {
      return (String)this.options.get("model");
    }
    
    public DetectionType getDetectionType()
    {
      return (DetectionType)this.options.get("detectionType");
    }
    
    public AudioSource getErrorEarcon()
    {
      return (AudioSource)this.options.get("errorEarcon");
    }
    
    public Language2 getLanguage()
    {
      return (Language2)this.options.get("language");
    }
    
    public RecognitionType getRecognitionType()
    {
      return (RecognitionType)this.options.get("recognitionType");
    }
    
    public ResultType getResultDeliveryType()
    {
      return (ResultType)this.options.get("resultDeliveryType");
    }
    
    public AudioSource getStartEarcon()
    {
      return (AudioSource)this.options.get("startEarcon");
    }
    
    public AudioSource getStopEarcon()
    {
      return (AudioSource)this.options.get("stopEarcon");
    }
    
    public String getSubscriberId()
    {
      return (String)this.options.get("subscriberId");
    }
    
    public Voice getVoice()
    {
      return (Voice)this.options.get("voice");
    }
    
    public void setLanguage(Language2 language)
    {
      this.options.put("language", language);
    }
    
    /**
     * Unset means true, so a fresh SpeechOptions plays synthesized audio automatically.
     */
    public boolean isAutoplay() { Object autoplay = this.options.get("autoplay");
      if (autoplay == null)
      {
        return true;
      }
      return ((Boolean)autoplay).booleanValue();
    }
    
    public void setVoice(Voice voice)
    {
      this.options.put("voice", voice);
    }
    
    public void setModel(String model)
    {
      this.options.put("model", model);
    }
    
    public void setRecognitionType(RecognitionType recognitionType)
    {
      this.options.put("recognitionType", recognitionType);
    }
    
    public void setAutoplay(boolean autoplay)
    {
      this.options.put("autoplay", Boolean.valueOf(autoplay));
    }
    
    /**
     * Setting null still creates the key, and mergeFrom checks containsKey, so a null earcon here
     * blocks the session's earcon for that slot.
     */
    public void setEarcons(AudioSource start, AudioSource stop, AudioSource error, AudioSource cancel)
    {
      this.options.put("startEarcon", start);
      this.options.put("stopEarcon", stop);
      this.options.put("errorEarcon", error);
      this.options.put("cancelEarcon", cancel);
    }
    
    public void setResultDeliveryType(ResultType resultDeliveryType)
    {
      this.options.put("resultDeliveryType", resultDeliveryType);
    }
    
    /**
     * Returns null while grammars is unset; the cast of the raw List is unchecked.
     */
    List<Grammar> getGrammars()
    {
      return (List)this.options.get("grammars");
    }
    
    // Copies every option missing from rhs into it; values already in rhs win.
    SpeechOptions mergeFrom(SpeechOptions rhs)
    {
      // Example: session {language: eng-USA, autoplay: true} merged into request {autoplay: false}
      // gives {autoplay: false, language: eng-USA}. rhs is changed in place and returned, and this
      // object is left as it was.
      for (Map.Entry<String, Object> pair : this.options.entrySet())
      {
        if (!rhs.options.containsKey(pair.getKey())) {
          rhs.options.put(pair.getKey(), pair.getValue());
        }
      }
      
      return rhs;
    }
  }
  
  /**
   * Abstract only to require a subclass. Synthesis delivers onAudioReady, onSpeechDone and onError
   * from tasks posted through a ResultCallback.
   */
  public static abstract class SpeechListener
  {
    public void onStart(SpeechRequest request) {}
    
    public void onIntent(SpeechRequest request, JSONObject intent) {}
    
    public void onSpeechDone(SpeechRequest request, String suggestion) {}
    
    public void onError(SpeechRequest request, String suggestion, SpeechException error) {}
    
    public void onAudioReady(SpeechRequest request, AudioSource audioSource) {}
    
    public void onResult(SpeechRequest request, RecognitionResult result) {}
    
    public void onTranscript(SpeechRequest request, Transcript result) {}
    
    public void onComplete(SpeechRequest request) {}
  }
}
