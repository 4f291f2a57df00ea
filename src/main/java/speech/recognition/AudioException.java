/*
 * Audio-related speech error; both constructors pass their arguments straight to SpeechException.
 */
package speech.recognition;

public class AudioException
  extends SpeechException
{
  public AudioException(String message) {
    super(message);
  }
  
  public AudioException(String message, int errorCode, int errorType) {
    super(message, errorCode, errorType);
  }
}
