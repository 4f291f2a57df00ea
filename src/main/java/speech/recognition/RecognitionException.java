/*
 * Recognition failure; startRecognition passes it to the listener's onError when creating the
 * transaction fails.
 */
package speech.recognition;

public class RecognitionException
  extends SpeechException
{
  public RecognitionException(String message) {
    super(message);
  }
  
  public RecognitionException(String message, int errorCode, int errorType) {
    super(message, errorCode, errorType);
  }
}
