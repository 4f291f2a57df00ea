/*
 * Speech error built from a reason only, so its code is 0 and its type 4.
 */
package speech.recognition;

public class InitializationException
  extends SpeechException
{
  public InitializationException(String reason)
  {
    super(reason);
  }
}
