/*
 * Lazily created singleton that builds request objects for a SpeechSessionImpl: recognition
 * transactions, synthesis requests and service transactions. It passes its arguments through
 * unchanged, so option merging and tracking happen in the session before these calls.
 */
package speech.recognition;

import org.json.JSONObject;

class SessionFactory
{
  private static SessionFactory instance;
  
  public static SessionFactory getInstance()
  {
    if (instance == null) {
      instance = new SessionFactory();
    }
    return instance;
  }
  
  /**
   * The only factory method that declares RecognitionException; startRecognition catches it and
   * turns it into an onError call.
   */
  public RecognitionTransaction createRecognizer(SpeechSessionImpl session, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener, String service, JSONObject params, AudioSource audio) throws RecognitionException
  {
    return new RecognitionTransaction(session, options, listener, service, params, audio);
  }
  
  public SpeechSynthesis createSpeaker(SpeechSessionImpl session, String text, boolean isSsml, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener)
  {
    return new SpeechSynthesis(session, text, isSsml, options, listener);
  }
  
  public ServiceTransaction createService(SpeechSessionImpl session, SpeechRequest.SpeechOptions options, SpeechRequest.SpeechListener listener, String service, JSONObject data)
  {
    return new ServiceTransaction(session, options, listener, service, data);
  }
}
