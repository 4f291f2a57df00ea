/*
 * Public entry point for recognition and synthesis. Each recognize or speak call returns a
 * SpeechRequest and reports events through the given listener; getPlayer exposes the session's
 * audio player and release ends the session. RecognizerFactory puts a new server session and a new
 * player into a SpeechSessionImpl.
 */
package speech.recognition;

import android.content.Context;
import android.net.Uri;

import speech.sdk.engine.core.session.ServerSession;

import org.json.JSONObject;

public abstract interface Session
{
  public abstract SpeechRequest recognize(SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener);
  
  public abstract SpeechRequest recognizeServiceWithData(String service, JSONObject data, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener);
  
  public abstract SpeechRequest recognizeService(String service, JSONObject data, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener);
  
  public abstract SpeechRequest speakText(String text, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener);
  
  public abstract SpeechRequest speakSsml(String text, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener);
  
  public abstract void setOptions(SpeechRequest.SpeechOptions options);
  
  public abstract void release();
  
  public abstract AudioPlayer2 getPlayer();
  
  public static class RecognizerFactory
  {
    /**
     * Uses empty default options, so the only session default is the language the session fills
     * in.
     */
    public static Session create(Context context, Uri serverUri, String appKey)
    {
      return createWithOptions(context, serverUri, appKey, new SpeechRequest.SpeechOptions());
    }
    
    /**
     * The options object becomes the session defaults that each request's options are merged
     * against. It is stored by reference, so later changes the caller makes to it affect every
     * following request.
     */
    public static Session createWithOptions(Context context, Uri serverUri, String appKey, SpeechRequest.SpeechOptions options)
    {
      ServerSession session = ServerSessionFactory.getInstance().create(context, serverUri, appKey);
      
      AudioPlayer2 player = PlayerFactory.getInstance().createPlayer();
      
      return new SpeechSessionImpl(context, options, session, player);
    }
  }
}
